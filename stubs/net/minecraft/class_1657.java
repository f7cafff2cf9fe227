// Stand-in for Minecraft's Player (intermediary class_1657): open menu, reach and the last message shown to it.
package net.minecraft;

public class class_1657 extends class_1309 {
  public class_1703 field_7512;
  public class_2561 lastMessage;

  public class_1657(class_1937 level) {
    super(level);
    eyeHeight = 1.62;
    field_7512 = new class_1723(this);
  }

  public double method_55754() { return 4.5; }

  public void method_7353(class_2561 message, boolean actionBar) { lastMessage = message; }
}
