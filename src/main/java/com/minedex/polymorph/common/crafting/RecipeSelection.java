package com.minedex.polymorph.common.crafting;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipeContext;
import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.mixin.core.AccessorInventoryMenu;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1863;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8786;

/**
 * The server side of the recipe selector: who watches which recipe data, and the picks players
 * send.
 */
public final class RecipeSelection {

  // Recipe data with at least one player's menu open; ticked each server tick.
  private static final Set<IBlockEntityRecipeData> OPEN = new LinkedHashSet<>();

  private RecipeSelection() {
  }

  public static void opened(class_3222 player, class_1703 menu) {
    IBlockEntityRecipeData data = recipeData(menu);

    if (data != null) {
      data.addListener(player);
      OPEN.add(data);
    }
    AbstractCompatibilityModule.openContainerModules(menu, player);
  }

  public static void closed(class_3222 player, class_1703 menu) {
    IBlockEntityRecipeData data = recipeData(menu);

    if (data != null) {
      data.removeListener(player);

      if (!data.hasListeners()) {
        OPEN.remove(data);
      }
    }
  }

  public static void tick() {
    List.copyOf(OPEN).forEach(IBlockEntityRecipeData::tick);
  }

  /**
   * A player's pick for their open menu: kept by the block entity behind the menu, or else by the
   * player; then the modules, or else the game's crafting grid update, refresh the menu, with the
   * player as the lookups' context.
   */
  public static void select(class_3222 player, class_2960 recipeId) {
    class_1703 menu = player.field_7512;
    class_1863 recipes = player.method_51469().method_8433();
    Optional<class_8786<?>> recipe = recipes.method_8130(recipeId);
    IBlockEntityRecipeData data = recipeData(menu);

    if (data == null) {
      PolymorphApi.getInstance().getPlayerRecipeData(player).selectRecipe(recipeId);
    } else if (recipe.isPresent()) {
      data.selectRecipe(recipe.get());
    } else {
      // Brewing outputs are not recipes of the recipe manager: the id is the pick.
      data.chooseRecipe(recipeId);
    }

    if (recipe.isPresent()) {
      IRecipeContext context = recipes instanceof IRecipeContext recipeContext ? recipeContext : null;
      Object previous = context != null ? context.polymorph$getContext() : null;

      if (context != null) {
        context.polymorph$setContext(player);
      }

      try {

        if (!AbstractCompatibilityModule.selectRecipeModules(menu, recipe.get())) {
          refreshCraftingGrid(menu);
        }
      } finally {

        if (context != null) {
          context.polymorph$setContext(previous);
        }
      }
    }
  }

  /**
   * The game's crafting and inventory menus, which no module refreshes: their grid update runs
   * again, so the result slot shows the pick at once.
   */
  private static void refreshCraftingGrid(class_1703 menu) {

    if (menu instanceof class_1723) {
      menu.method_7609(((AccessorInventoryMenu) menu).getCraftSlots());
    } else if (menu instanceof class_1714) {
      AbstractCompatibilityModule.refreshCraftingGrid(menu);
    }
  }

  @Nullable
  private static IBlockEntityRecipeData recipeData(class_1703 menu) {
    class_2586 blockEntity = PolymorphApi.getInstance().getMenuBlockEntity(menu);
    return blockEntity != null ? PolymorphApi.getInstance().getBlockEntityRecipeData(blockEntity) : null;
  }
}
