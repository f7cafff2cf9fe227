// Stand-in for Better Furnaces Reforged's SmeltingBlockEntity: input, fuel, output and recipe type.
package wily.betterfurnaces.blockentity;

import net.minecraft.*;

public class SmeltingBlockEntity extends class_2586 {
  public final class_1277 inventory = new class_1277(3);
  public class_3956<?> recipeType = class_3956.field_17546;

  public SmeltingBlockEntity(class_2338 pos, class_2680 state) { super(null, pos, state); }
}
