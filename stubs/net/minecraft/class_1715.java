// Stand-in for Minecraft's TransientCraftingContainer (intermediary class_1715): a grid telling its menu of each change.
package net.minecraft;

public class class_1715 implements class_8566 {
  private final class_1703 menu;
  private final class_2371<class_1799> items;

  public class_1715(class_1703 menu, int width, int height) {
    this.menu = menu;
    items = class_2371.method_10213(width * height, class_1799.field_8037);
  }

  @Override public class_1799 method_5438(int slot) { return items.get(slot); }

  @Override public void method_5447(int slot, class_1799 stack) {
    items.set(slot, stack);
    menu.method_7609(this);
  }

  @Override public int method_5439() { return items.size(); }
}
