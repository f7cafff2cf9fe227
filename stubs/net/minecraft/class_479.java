// Stand-in for Minecraft's CraftingScreen (intermediary class_479).
package net.minecraft;

public class class_479 extends class_465<class_1714> {
  public class_479(class_1714 menu, class_2561 title) { super(menu, title); }
}
