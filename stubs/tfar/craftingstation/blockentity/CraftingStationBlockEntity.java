// Stand-in for Crafting Station's block entity: its 3x3 crafting input.
package tfar.craftingstation.blockentity;

import net.minecraft.*;

public class CraftingStationBlockEntity extends class_2586 {
  public final class_1277 input = new class_1277(9);

  public CraftingStationBlockEntity(class_2338 pos, class_2680 state) { super(null, pos, state); }
}
