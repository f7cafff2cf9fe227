// Stand-in for Minecraft's DefaultedRegistry (intermediary class_7922): a registry answering its default for unknown ids.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
  private final class_2960 defaultId;

  public class_7922(class_2960 defaultId) { this.defaultId = defaultId; }

  @Override public T method_10223(class_2960 id) {
    T value = super.method_10223(id);
    return value != null ? value : super.method_10223(defaultId);
  }
}
