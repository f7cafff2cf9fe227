// Stand-in for Minecraft's AbstractCookingRecipe (intermediary class_1874): one ingredient cooked into a result.
package net.minecraft;

/**
 * Holds no group, category, experience or cooking time, which Minecraft's cooking recipe also
 * carries.
 */
public abstract class class_1874 implements class_1860<class_9696> {
  private final class_3956<?> type;
  private final class_1856 ingredient;
  private final class_1799 result;

  protected class_1874(class_3956<?> type, class_1856 ingredient, class_1799 result) {
    this.type = type;
    this.ingredient = ingredient;
    this.result = result;
  }

  @Override public boolean method_8115(class_9696 input, class_1937 level) { return ingredient.method_8093(input.comp_2676()); }

  @Override public class_1799 method_59982(class_9696 input, class_7225.class_7874 registries) { return result.method_7972(); }

  @Override public class_3956<?> method_17716() { return type; }
}
