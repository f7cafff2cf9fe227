// Stand-in for Minecraft's ClientLevel (intermediary class_638): the client's level.
package net.minecraft;

public class class_638 extends class_1937 {
  public class_638() { super(OVERWORLD, true); }
}
