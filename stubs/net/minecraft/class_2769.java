// Stand-in for Minecraft's Property (intermediary class_2769): a named block-state property and its possible values.
package net.minecraft;

import java.util.List;

public class class_2769<T> {
  private final String name;
  public final List<T> values; // the first is the default

  public class_2769(String name, List<T> values) {
    this.name = name;
    this.values = List.copyOf(values);
  }

  public String method_11899() { return name; }

  @Override public String toString() { return name; }
}
