// Stand-in for Minecraft's CompoundTag (intermediary class_2487): named tags; absent or mistyped reads give empty values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
  private final Map<String, class_2520> tags = new LinkedHashMap<>();

  // Long and int values (type ids 4 and 3).
  private record Num(byte id, long value) implements class_2520 {
    @Override public byte getId() { return id; }
  }

  @Override public byte getId() { return 10; }

  public class_2520 method_10566(String key, class_2520 tag) { return tags.put(key, tag); }

  public void method_10582(String key, String value) { tags.put(key, new class_2519(value)); }

  public void method_10544(String key, long value) { tags.put(key, new Num((byte) 4, value)); }

  public void method_10569(String key, int value) { tags.put(key, new Num((byte) 3, value)); }

  public String method_10558(String key) { return tags.get(key) instanceof class_2519 s ? s.value() : ""; }

  public long method_10537(String key) { return tags.get(key) instanceof Num n ? n.value : 0; }

  public int method_10550(String key) { return (int) method_10537(key); }

  public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 c ? c : new class_2487(); }

  public class_2499 method_10554(String key, int type) {
    return tags.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type) ? l : new class_2499();
  }

  public Set<String> method_10541() { return tags.keySet(); }

  public boolean method_10545(String key) { return tags.containsKey(key); }

  @Override public boolean equals(Object o) { return o instanceof class_2487 c && tags.equals(c.tags); }

  @Override public int hashCode() { return tags.hashCode(); }

  /**
   * Prints the map's own form, such as {key=value}, not the SNBT text that Minecraft's CompoundTag
   * gives.
   */
  @Override public String toString() { return tags.toString(); }
}
