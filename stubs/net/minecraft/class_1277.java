// Stand-in for Minecraft's SimpleContainer (intermediary class_1277): a container over a fixed item list.
package net.minecraft;

public class class_1277 implements class_1263 {
  private final class_2371<class_1799> items;

  public class_1277(int size) { items = class_2371.method_10213(size, class_1799.field_8037); }

  public class_2371<class_1799> method_54454() { return items; }

  @Override public class_1799 method_5438(int slot) { return items.get(slot); }

  @Override public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); }

  @Override public int method_5439() { return items.size(); }
}
