// Stand-in for Storage Network's crafting table menu: a crafting menu, grid slots first.
package com.lothrazar.storagenetwork.block.request;

import net.minecraft.*;

public class ContainerNetworkCraftingTable extends class_1714 {
  public ContainerNetworkCraftingTable(class_1657 player) {
    super(player);
    field_7761.add(field_7761.remove(0));
  }
}
