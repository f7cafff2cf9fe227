// Stand-in for InvCrafting's menu: the player's inventory menu.
package com.lothrazar.invcrafting.inventory;

import net.minecraft.*;

public class ContainerPlayerCrafting extends class_1723 {
  public ContainerPlayerCrafting(class_1657 player) { super(player); }
}
