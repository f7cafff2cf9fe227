// Stand-in for the updated Crafting Station menu: a crafting menu (result slot 0, then the grid).
package com.leclowndu93150.craftingstationjei.menu;

import net.minecraft.*;

public class CraftingStationMenu extends class_1714 {
  public CraftingStationMenu(class_1657 player) { super(player); }
}
