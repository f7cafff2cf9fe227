// Stand-in for Minecraft's RecipeType (intermediary class_3956): a kind of recipe, registered under its id.
package net.minecraft;

public final class class_3956<T> {
  public static final class_3956<class_1869> field_17545 = register(class_2960.method_60655("minecraft", "crafting"));
  public static final class_3956<class_3861> field_17546 = register(class_2960.method_60655("minecraft", "smelting"));
  public static final class_3956<class_3920> field_17549 = register(class_2960.method_60655("minecraft", "campfire_cooking"));
  private final class_2960 id;

  private class_3956(class_2960 id) { this.id = id; }

  // For the host and other mods' stand-ins: a new type, registered in the recipe type registry.
  public static <T> class_3956<T> register(class_2960 id) {
    return class_7923.field_41188.register(id, new class_3956<T>(id));
  }

  @Override public String toString() { return id.toString(); }
}
