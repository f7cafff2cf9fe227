// Stand-in for Better Furnaces Reforged's AbstractInventoryMenu: a menu over a block entity.
package wily.betterfurnaces.inventory;

import net.minecraft.*;

public abstract class AbstractInventoryMenu extends class_1703 {
  public final class_2586 be;

  protected AbstractInventoryMenu(class_2586 be) { this.be = be; }
}
