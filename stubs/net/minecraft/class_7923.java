// Stand-in for Minecraft's BuiltInRegistries (intermediary class_7923): the block, item, potion and recipe type registries.
package net.minecraft;

public final class class_7923 {
  public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
  public static final class_2378<class_1792> field_41178 = new class_2378<>();
  public static final class_2378<class_1842> field_41179 = new class_2378<>();
  public static final class_2378<class_3956<?>> field_41188 = new class_2378<>();

  // Loads the built-in blocks and recipe types, so no lookup runs before they are registered.
  static {
    Object[] builtIns = {class_2246.field_10124, class_3956.field_17545};
  }
}
