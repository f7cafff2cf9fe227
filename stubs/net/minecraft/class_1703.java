// Stand-in for Minecraft's AbstractContainerMenu (intermediary class_1703): a menu's slots.
package net.minecraft;

public abstract class class_1703 {
  public final class_2371<class_1735> field_7761 = class_2371.method_10211();

  public class_1735 method_7621(class_1735 slot) {
    field_7761.add(slot);
    return slot;
  }

  public void method_7609(class_1263 container) {
  }
}
