// Stand-in for Minecraft's ResultSlot (intermediary class_1734): the slot showing a crafting result.
package net.minecraft;

public class class_1734 extends class_1735 {
  public class_1734(class_1263 container, int index, int x, int y) { super(container, index, x, y); }
}
