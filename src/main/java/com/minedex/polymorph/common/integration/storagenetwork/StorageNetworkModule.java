/*
 * Matches the network crafting table and remote menus by exact runtime class name, so subclasses
 * don't match, then reports the first slot's inventory as changed so the crafting grid refreshes.
 */
package com.minedex.polymorph.common.integration.storagenetwork;

import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;

import net.minecraft.class_1703;
import net.minecraft.class_8786;

/**
 * Storage Network — refreshes the crafting grid of the network crafting table and remote menus
 * when a recipe is selected.
 */
public class StorageNetworkModule extends AbstractCompatibilityModule {

  private static final String TABLE =
      "com.lothrazar.storagenetwork.block.request.ContainerNetworkCraftingTable";
  private static final String REMOTE =
      "com.lothrazar.storagenetwork.item.remote.ContainerNetworkCraftingRemote";

  @Override
  protected boolean selectRecipe(class_1703 containerMenu,
                                 class_8786<?> recipe) {

    String name = containerMenu.getClass().getName();

    // The emptiness check keeps get(0) from throwing on a menu with no slots, so such a menu falls
    // through to false.
    if ((name.equals(TABLE) || name.equals(REMOTE)) && !containerMenu.field_7761.isEmpty()) {
      containerMenu.method_7609(containerMenu.field_7761.get(0).field_7871);
      return true;
    }
    return false;
  }
}
