// Stand-in for Minecraft's SmeltingRecipe (intermediary class_3861).
package net.minecraft;

public class class_3861 extends class_1874 {
  public class_3861(class_1856 ingredient, class_1799 result) { super(class_3956.field_17546, ingredient, result); }
}
