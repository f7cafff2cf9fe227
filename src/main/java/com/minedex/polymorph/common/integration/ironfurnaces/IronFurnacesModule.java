package com.minedex.polymorph.common.integration.ironfurnaces;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.client.integration.CompatWidgets;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.integration.util.CompatReflection;
import com.minedex.polymorph.common.integration.util.SlotRecipeData;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * IronFurnaces — tracks recipe data for the furnace block entities using their first slot as the
 * recipe input, and registers a persistent widget for the furnace menus on the client.
 */
public class IronFurnacesModule extends AbstractCompatibilityModule {

  /**
   * Null when the Iron Furnaces classes cannot be loaded, which turns setup into a no-op.
   */
  private static final Class<?> BLOCK_ENTITY =
      CompatReflection.findClass("ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase");

  private static final Class<?> MENU =
      CompatReflection.findClass("ironfurnaces.container.furnaces.BlockIronFurnaceContainerBase");

  @Override
  protected void setup() {
    if (BLOCK_ENTITY == null) {
      return;
    }
    // Objects that don't match map to null. The input is a new one-element list holding slot 0 of
    // the tile it is read from. false means selecting a recipe never marks the block entity changed.
    PolymorphApi.getInstance().registerBlockEntity(obj -> BLOCK_ENTITY.isInstance(obj) &&
        obj instanceof class_1263 ?
        new SlotRecipeData(obj,
            blockEntity -> class_2371.method_10212(class_1799.field_8037,
                ((class_1263) blockEntity).method_5438(0)),
            false) : null);
  }

  @Override
  protected void clientSetup() {

    // Widgets are registered only when the menu class loaded.
    if (MENU != null) {
      CompatWidgets.registerPersistent(MENU, 2);
    }
  }
}
