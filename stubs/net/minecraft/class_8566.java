// Stand-in for Minecraft's CraftingContainer (intermediary class_8566): a crafting grid.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_8566 extends class_1263 {
  default class_9694 method_59961() {
    List<class_1799> items = new ArrayList<>();
    for (int i = 0; i < method_5439(); i++) {
      items.add(method_5438(i));
    }
    return new class_9694(items);
  }
}
