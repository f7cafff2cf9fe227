/*
 * Lets recipe selection work in a crafting menu class that is looked up by name. When the open
 * menu is an instance of that class and has at least one slot, the inventory behind its first slot
 * is passed to method_7609 and true is returned.
 */
package com.minedex.polymorph.common.integration.craftingslots;

import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.integration.util.CompatReflection;

import net.minecraft.class_1703;
import net.minecraft.class_8786;

public class CraftingSlotsModule extends AbstractCompatibilityModule {

  /**
   * This may be null, and selectRecipe tests for that before it calls isInstance.
   */
  private static final Class<?> MENU = CompatReflection.findClass(
      "net.blay09.mods.craftingslots.container.CustomCraftingMenu");

  @Override
  protected boolean selectRecipe(class_1703 containerMenu, class_8786<?> recipe) {

    if (MENU != null && MENU.isInstance(containerMenu) && !containerMenu.field_7761.isEmpty()) {
      containerMenu.method_7609(containerMenu.field_7761.get(0).field_7871);
      return true;
    }
    return false;
  }
}
