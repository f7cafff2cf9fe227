// Stand-in for Minecraft's Block (intermediary class_2248): a block kind with its state properties and default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 {
  private final class_2680 defaultState;

  public class_2248(class_2769<?>... properties) {
    Map<class_2769<?>, Object> values = new LinkedHashMap<>();
    for (class_2769<?> p : properties) {
      values.put(p, p.values.get(0));
    }
    defaultState = new class_2680(this, values);
  }

  public class_2680 method_9564() { return defaultState; }

  @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
