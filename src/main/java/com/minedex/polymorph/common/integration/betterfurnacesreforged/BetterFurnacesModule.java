/*
 * Connects a furnace block entity and its menu, both found by reflection, to the Polymorph API,
 * and registers nothing when either class is missing. The block-entity callback wraps matching
 * instances in SlotRecipeData with getInput as the input source. The menu callback reads the
 * menu's public be field to reach the block entity behind it. getInput takes the item at index 0
 * of the entity's inventory field, through the container interface or a reflectively cached
 * getItem(int).
 */
package com.minedex.polymorph.common.integration.betterfurnacesreforged;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.client.integration.CompatWidgets;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.integration.util.CompatReflection;
import com.minedex.polymorph.common.integration.util.SlotRecipeData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_3956;

public class BetterFurnacesModule extends AbstractCompatibilityModule {

  private static final Class<?> BLOCK_ENTITY = CompatReflection.findClass(
      "wily.betterfurnaces.blockentity.SmeltingBlockEntity");
  private static final Class<?> MENU =
      CompatReflection.findClass("wily.betterfurnaces.inventory.SmeltingMenu");
  private static final Field MENU_BLOCK_ENTITY = CompatReflection.publicField(
      CompatReflection.findClass("wily.betterfurnaces.inventory.AbstractInventoryMenu"), "be");
  private static final Field INVENTORY =
      CompatReflection.publicField(BLOCK_ENTITY, "inventory");
  private static final Field RECIPE_TYPE =
      CompatReflection.publicField(BLOCK_ENTITY, "recipeType");

  private static Method inventoryGetItem;

  public BetterFurnacesModule() {
    super();
  }

  @Override
  protected void setup() {

    // Both registrations depend on these classes, so one missing class skips setup entirely.
    if (BLOCK_ENTITY == null || MENU == null) {
      return;
    }
    PolymorphApi api = PolymorphApi.getInstance();
    api.registerBlockEntity(BLOCK_ENTITY.asSubclass(class_2586.class), (blockEntity) -> {

      // Other instances of the registered class return null, so SlotRecipeData only ever wraps
      // matching entities.
      if (BLOCK_ENTITY.isInstance(blockEntity)) {
        return new SlotRecipeData(blockEntity, BetterFurnacesModule::getInput, false);
      }
      return null;
    });
    api.registerMenu((menu) -> {

      if (MENU.isInstance(menu)) {
        Object entity = CompatReflection.get(MENU_BLOCK_ENTITY, menu);

        // A be value that is null or not a block entity yields null, like a non-matching menu.
        if (entity instanceof class_2586) {
          return (class_2586) entity;
        }
      }
      return null;
    });
  }

  @Override
  protected void clientSetup() {

    if (MENU != null) {
      CompatWidgets.registerPersistent(MENU, 2);
    }
  }

  public static class_3956<?> getRecipeType(class_2586 blockEntity) {
    // Yields null when the field value is absent or of another type.
    return CompatReflection.get(RECIPE_TYPE, blockEntity) instanceof class_3956<?> type ? type : null;
  }

  public static boolean isInputItem(class_2586 blockEntity, class_1799 stack) {
    class_2371<class_1799> input = getInput(blockEntity);
    // Without an input list this is always false, and only the list's first element is compared.
    return input != null && !input.isEmpty() && class_1799.method_7984(stack, input.get(0));
  }

  private static class_2371<class_1799> getInput(class_2586 blockEntity) {
    Object inventory = CompatReflection.get(INVENTORY, blockEntity);

    if (inventory == null) {
      return null;
    }

    if (inventory instanceof class_1263 container) {
      return class_2371.method_10212(class_1799.field_8037, container.method_5438(0));
    }

    // Otherwise look up a getItem(int) method on the inventory reflectively
    try {

      // The lookup runs once, and the Method found on the first inventory's class is reused for
      // every later call.
      if (inventoryGetItem == null) {
        inventoryGetItem = inventory.getClass().getMethod("getItem", int.class);
      }
      return inventoryGetItem.invoke(inventory, 0) instanceof class_1799 stack
          ? class_2371.method_10212(class_1799.field_8037, stack) : null;
    } catch (ReflectiveOperationException e) {
      // A missing getItem or a failed invocation returns null instead of propagating.
      return null;
    }
  }
}
