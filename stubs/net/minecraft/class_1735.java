// Stand-in for Minecraft's Slot (intermediary class_1735): one container slot placed in a menu.
package net.minecraft;

public class class_1735 {
  public final class_1263 field_7871;
  public final int index, field_7873, field_7872; // container slot, x, y

  public class_1735(class_1263 container, int index, int x, int y) {
    field_7871 = container;
    this.index = index;
    field_7873 = x;
    field_7872 = y;
  }

  public class_1799 method_7677() { return field_7871.method_5438(index); }
}
