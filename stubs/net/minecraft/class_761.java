// Stand-in for Minecraft's LevelRenderer (intermediary class_761): no light engine here, so everything is full bright.
package net.minecraft;

public class class_761 {
  public static int method_23794(class_1937 level, class_2338 pos) { return 0xF000F0; }
}
