// Stand-in for Iron Furnaces' BlockIronFurnaceContainerBase: the furnace's three slots.
package ironfurnaces.container.furnaces;

import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;
import net.minecraft.*;

public class BlockIronFurnaceContainerBase extends class_1703 {
  public BlockIronFurnaceContainerBase(BlockIronFurnaceTileBase tile) {
    for (int i = 0; i < 3; i++) {
      method_7621(new class_1735(tile, i, i * 36, 0));
    }
  }
}
