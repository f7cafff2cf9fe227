// Stand-in for Iron Furnaces' BlockIronFurnaceTileBase: a furnace container of input, fuel and output.
package ironfurnaces.tileentity.furnaces;

import net.minecraft.*;

public class BlockIronFurnaceTileBase extends class_2586 implements class_1263 {
  private final class_1277 items = new class_1277(3);

  public BlockIronFurnaceTileBase(class_2338 pos, class_2680 state) { super(null, pos, state); }

  @Override public class_1799 method_5438(int slot) { return items.method_5438(slot); }

  @Override public void method_5447(int slot, class_1799 stack) { items.method_5447(slot, stack); }

  @Override public int method_5439() { return 3; }
}
