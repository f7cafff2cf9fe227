// Stand-in for Better Furnaces Reforged's SmeltingMenu: the furnace's three slots.
package wily.betterfurnaces.inventory;

import net.minecraft.class_1735;
import wily.betterfurnaces.blockentity.SmeltingBlockEntity;

public class SmeltingMenu extends AbstractInventoryMenu {
  public SmeltingMenu(SmeltingBlockEntity be) {
    super(be);
    for (int i = 0; i < 3; i++) {
      method_7621(new class_1735(be.inventory, i, i * 36, 0));
    }
  }
}
