// Stand-in for Minecraft's Blocks (intermediary class_2246): the built-in blocks the mod names, registered under minecraft ids.
package net.minecraft;

public final class class_2246 {
  public static final class_2248 field_10124 = register("air", new class_2248());
  public static final class_2248 field_17350 = register("campfire", new class_2248(class_2741.field_12481));
  public static final class_2248 field_23860 = register("soul_campfire", new class_2248(class_2741.field_12481));
  public static final class_2248 field_10333 = register("brewing_stand", new class_2248());

  private static class_2248 register(String name, class_2248 block) {
    return class_7923.field_41175.register(class_2960.method_60655("minecraft", name), block);
  }
}
