// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and data components; wire codec.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
  public static final class_1799 field_8037 = new class_1799(null, 0);
  public static final class_9139<class_9129, class_1799> field_49268 = class_9139.of(class_1799::write, class_1799::read);
  private final class_1792 item;
  int count;
  private final Map<class_9331<?>, Object> components = new HashMap<>();

  public class_1799(class_1792 item) { this(item, 1); }

  public class_1799(class_1792 item, int count) {
    this.item = item;
    this.count = count;
  }

  public boolean method_7960() { return item == null || count <= 0; }

  /**
   * An empty stack gives null here, unlike Minecraft, where an empty stack gives the air item.
   */
  public class_1792 method_7909() { return method_7960() ? null : item; }

  public int method_7947() { return count; }

  public void shrink(int n) {
    if (this != field_8037) {
      count = Math.max(0, count - n);
    }
  }

  public class_1799 method_7972() {
    if (method_7960()) {
      return field_8037;
    }
    class_1799 copy = new class_1799(item, count);
    copy.components.putAll(components);
    return copy;
  }

  public boolean method_41406(class_6880<class_1792> holder) { return !method_7960() && item == holder.comp_349(); }

  @SuppressWarnings("unchecked")
  public <T> T method_57825(class_9331<? extends T> type, T fallback) {
    Object value = components.get(type);
    return value != null ? (T) value : fallback;
  }

  // Null removes the component.
  public <T> void set(class_9331<T> type, T value) {
    if (this == field_8037) {
      throw new UnsupportedOperationException("EMPTY is shared");
    }
    if (value == null) {
      components.remove(type);
    } else {
      components.put(type, value);
    }
  }

  public class_2561 method_7964() {
    class_2960 id = method_7960() ? null : class_7923.field_41178.method_10221(item);
    return class_2561.method_43469(id == null ? "block.minecraft.air" : "item." + id.method_12836() + "." + id.method_12832());
  }

  public static boolean method_7973(class_1799 a, class_1799 b) {
    return a.method_7960() ? b.method_7960() : a.count == b.count && method_7984(a, b);
  }

  public static boolean method_7984(class_1799 a, class_1799 b) {
    return a.method_7960() || b.method_7960() ? a.method_7960() == b.method_7960()
        : a.item == b.item && a.components.equals(b.components);
  }

  /**
   * Only the count, the item id and the potion component go over the wire, and other components
   * are dropped; Minecraft's codec writes the whole component patch.
   */
  private static void write(class_9129 buf, class_1799 stack) {
    buf.writeVarInt(stack.method_7960() ? 0 : stack.count);
    if (!stack.method_7960()) {
      buf.writeUtf(class_7923.field_41178.method_10221(stack.item).toString());
      Optional<class_6880<class_1842>> potion = stack.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378();
      buf.writeBoolean(potion.isPresent());
      potion.ifPresent(p -> buf.writeUtf(class_7923.field_41179.method_10221(p.comp_349()).toString()));
    }
  }

  private static class_1799 read(class_9129 buf) {
    int count = buf.readVarInt();
    if (count <= 0) {
      return field_8037;
    }
    class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(buf.readUtf())), count);
    if (buf.readBoolean()) {
      class_1842 potion = class_7923.field_41179.method_10223(class_2960.method_12829(buf.readUtf()));
      stack.set(class_9334.field_49651, new class_1844(Optional.of(class_6880.direct(potion))));
    }
    return stack;
  }

  @Override public String toString() { return method_7960() ? "empty" : count + " " + item + (components.isEmpty() ? "" : components.values()); }
}
