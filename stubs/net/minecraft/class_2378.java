// Stand-in for Minecraft's Registry (intermediary class_2378): ids to values and back.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
  private final Map<class_2960, T> byId = new LinkedHashMap<>();
  private final Map<T, class_2960> byValue = new IdentityHashMap<>();

  // Host side; registering an id again replaces its value.
  public <V extends T> V register(class_2960 id, V value) {
    T old = byId.put(id, value);
    if (old != null) {
      byValue.remove(old);
    }
    byValue.put(value, id);
    return value;
  }

  public class_2960 method_10221(T value) { return byValue.get(value); }

  public T method_10223(class_2960 id) { return byId.get(id); }
}
