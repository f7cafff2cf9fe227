/*
 * When a recipe is selected in the InvCrafting player crafting menu, signals a change on that
 * menu's craft slots so the grid refreshes; for any other menu the selection is reported as
 * unhandled.
 */
package com.minedex.polymorph.common.integration.invcrafting;

import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.integration.util.CompatReflection;
import com.minedex.polymorph.mixin.core.AccessorInventoryMenu;

import net.minecraft.class_1703;
import net.minecraft.class_8786;

/**
 * InvCrafting — refreshes the player's crafting grid when a recipe is selected.
 */
public class InvCraftingModule extends AbstractCompatibilityModule {

  /**
   * The class is loaded without being initialized, and is null when it is absent, which makes the
   * module inert.
   */
  private static final Class<?> MENU =
      CompatReflection.findClass("com.lothrazar.invcrafting.inventory.ContainerPlayerCrafting");

  @Override
  protected boolean selectRecipe(class_1703 containerMenu,
                                 class_8786<?> recipe) {

    if (MENU == null || !MENU.isInstance(containerMenu)) {
      return false;
    }
    containerMenu.method_7609(((AccessorInventoryMenu) containerMenu).getCraftSlots());
    return true;
  }
}
