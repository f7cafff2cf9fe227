// Stand-in for Minecraft's AbstractContainerScreen (intermediary class_465): a screen over a menu, at leftPos/topPos.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
  private final T menu;
  public int field_2776, field_2800; // leftPos, topPos

  public class_465(T menu, class_2561 title) {
    super(title);
    this.menu = menu;
  }

  public T method_17577() { return menu; }
}
