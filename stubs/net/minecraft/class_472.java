// Stand-in for Minecraft's BrewingStandScreen (intermediary class_472).
package net.minecraft;

public class class_472 extends class_465<class_1708> {
  public class_472(class_1708 menu, class_2561 title) { super(menu, title); }
}
