// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with a value for each of its properties.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
  private final class_2248 block;
  private final Map<class_2769<?>, Object> values;

  class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
    this.block = block;
    this.values = values;
  }

  public class_2248 method_26204() { return block; }

  public boolean method_28498(class_2769<?> p) { return values.containsKey(p); }

  @SuppressWarnings("unchecked")
  public <T> T method_11654(class_2769<T> p) {
    if (!values.containsKey(p)) {
      throw new IllegalArgumentException(block + " has no property " + p);
    }
    return (T) values.get(p);
  }

  public Collection<class_2769<?>> method_28501() { return values.keySet(); }

  /**
   * Each call makes a new object, unlike Minecraft, which returns one shared state per value
   * combination; == can fail here where it holds there.
   */
  public <T> class_2680 method_11657(class_2769<T> p, T value) {
    if (!values.containsKey(p) || !p.values.contains(value)) {
      throw new IllegalArgumentException(block + " cannot take " + p + "=" + value);
    }
    Map<class_2769<?>, Object> copy = new LinkedHashMap<>(values);
    copy.put(p, value);
    return new class_2680(block, copy);
  }

  @Override public boolean equals(Object o) {
    return o instanceof class_2680 s && block == s.block && values.equals(s.values);
  }

  @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

  @Override public String toString() { return block + "" + values; }
}
