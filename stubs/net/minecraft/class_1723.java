// Stand-in for Minecraft's InventoryMenu (intermediary class_1723): result slot 0 and a 2x2 grid in slots 1-4;
// answers the craft-slots accessor with a field getter, as the applied accessor mixin would.
package net.minecraft;

import com.minedex.polymorph.mixin.core.AccessorInventoryMenu;

public class class_1723 extends class_1703 implements AccessorInventoryMenu {
  private final class_1657 owner;
  private final class_1715 craftSlots = new class_1715(this, 2, 2);
  private final class_1731 resultSlots = new class_1731();

  public class_1723(class_1657 owner) {
    this.owner = owner;
    method_7621(new class_1734(resultSlots, 0, 54, 9));
    for (int i = 0; i < 4; i++) {
      method_7621(new class_1735(craftSlots, i, i % 2 * 18, i / 2 * 18));
    }
  }

  @Override public void method_7609(class_1263 container) {
    if (container == craftSlots) {
      class_1714.method_17399(this, owner.method_37908(), owner, craftSlots, resultSlots, null);
    }
  }

  @Override public class_8566 getCraftSlots() { return craftSlots; }
}
