// Stand-in for Minecraft's LivingEntity (intermediary class_1309): an entity with a main hand.
package net.minecraft;

public class class_1309 extends class_1297 {
  public class_1799 mainHand = class_1799.field_8037;

  public class_1309(class_1937 level) { super(level); }

  public class_1799 method_6047() { return mainHand; }
}
