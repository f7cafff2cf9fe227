// Stand-in for Crafting Slots' menu: a crafting menu, grid slots first.
package net.blay09.mods.craftingslots.container;

import net.minecraft.*;

public class CustomCraftingMenu extends class_1714 {
  public CustomCraftingMenu(class_1657 player) {
    super(player);
    field_7761.add(field_7761.remove(0));
  }
}
