// Stand-in for Minecraft's CraftingInput (intermediary class_9694): the stacks of a crafting grid.
package net.minecraft;

import java.util.List;

public final class class_9694 implements class_9695 {
  private final List<class_1799> items;

  public class_9694(List<class_1799> items) { this.items = List.copyOf(items); }

  @Override public class_1799 method_59984(int index) { return items.get(index); }

  @Override public int method_59983() { return items.size(); }
}
