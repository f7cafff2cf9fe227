// Stand-in for Storage Network's crafting remote menu: a crafting menu, grid slots first.
package com.lothrazar.storagenetwork.item.remote;

import net.minecraft.*;

public class ContainerNetworkCraftingRemote extends class_1714 {
  public ContainerNetworkCraftingRemote(class_1657 player) {
    super(player);
    field_7761.add(field_7761.remove(0));
  }
}
