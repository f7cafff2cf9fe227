/*
 * Connects a crafting station's block entity and menu, both found by class name, to the
 * recipe-selection API. setup registers two hooks. One wraps matching block entities in
 * SlotRecipeData, which reads their input grid. The other returns the block entity that a matching
 * menu holds in its tileEntity field. Opening a container or selecting a recipe calls
 * refreshCraftingGrid only for menus whose runtime class name equals UPDATED_MENU.
 */
package com.minedex.polymorph.common.integration.craftingstation;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.client.integration.CompatWidgets;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.integration.util.CompatReflection;
import com.minedex.polymorph.common.integration.util.SlotRecipeData;

import java.lang.reflect.Field;

import net.minecraft.class_1277;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_8786;

public class CraftingStationModule extends AbstractCompatibilityModule {

  private static final Class<?> MENU =
      CompatReflection.findClass("tfar.craftingstation.menu.CraftingStationMenu");

  private static final Class<?> BLOCK_ENTITY =
      CompatReflection.findClass("tfar.craftingstation.blockentity.CraftingStationBlockEntity");

  private static final Field MENU_BLOCK_ENTITY =
      CompatReflection.publicField(MENU, "tileEntity");

  private static final Field INPUT =
      CompatReflection.publicField(BLOCK_ENTITY, "input");

  /**
   * The menu's exact runtime class name is compared with this, so subclasses of this menu do not
   * match.
   */
  private static final String UPDATED_MENU =
      "com.leclowndu93150.craftingstationjei.menu.CraftingStationMenu";

  @Override
  protected void setup() {

    // Both hooks call isInstance on these classes, so neither hook is registered if either lookup
    // failed.
    if (MENU == null || BLOCK_ENTITY == null) {
      return;
    }
    PolymorphApi api = PolymorphApi.getInstance();
    api.registerBlockEntity(
        blockEntity -> BLOCK_ENTITY.isInstance(blockEntity)
            ? new SlotRecipeData(blockEntity, CraftingStationModule::getInput, true) : null);
    api.registerMenu(menu -> {

      if (MENU.isInstance(menu)) {
        Object value = CompatReflection.get(MENU_BLOCK_ENTITY, menu);

        // Any read result that is not a block entity, null included, makes the hook return null.
        if (value instanceof class_2586 be) {
          return be;
        }
      }
      return null;
    });
  }

  @Override
  protected void clientSetup() {

    if (MENU != null) {
      CompatWidgets.registerPersistent(MENU, 0);
    }
  }

  @Override
  protected boolean openContainer(class_1703 containerMenu, class_3222 serverPlayerEntity) {
    return refreshUpdated(containerMenu);
  }

  @Override
  protected boolean selectRecipe(class_1703 containerMenu, class_8786<?> recipe) {
    return refreshUpdated(containerMenu);
  }

  private static boolean refreshUpdated(class_1703 containerMenu) {

    if (containerMenu == null || !containerMenu.getClass().getName().equals(UPDATED_MENU)) {
      return false;
    }
    return refreshCraftingGrid(containerMenu);
  }

  /**
   * This returns null when the input field does not hold a class_1277, because instanceof is false
   * for null as well.
   */
  private static class_2371<class_1799> getInput(class_2586 blockEntity) {

    return CompatReflection.get(INPUT, blockEntity) instanceof class_1277 input
        ? input.method_54454() : null;
  }
}
