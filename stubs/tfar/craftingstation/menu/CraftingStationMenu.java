// Stand-in for Crafting Station's menu: result slot 0, then the station's input.
package tfar.craftingstation.menu;

import net.minecraft.*;
import tfar.craftingstation.blockentity.CraftingStationBlockEntity;

public class CraftingStationMenu extends class_1703 {
  public final CraftingStationBlockEntity tileEntity;

  public CraftingStationMenu(CraftingStationBlockEntity tileEntity) {
    this.tileEntity = tileEntity;
    method_7621(new class_1734(new class_1731(), 0, 124, 35));
    for (int i = 0; i < 9; i++) {
      method_7621(new class_1735(tileEntity.input, i, i * 18, 0));
    }
  }
}
