package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.api.PolymorphApi;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_8566;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The game's crafting grid update, which its inventory menu and the crafting menus of other mods
 * call too, answers the player's pick and sends the matches to the player's selector.
 */
@Mixin(class_1714.class)
public abstract class MixinCraftingMenu {

  /**
   * The parameters up to the last recipe are the redirected call's own: the recipe manager, then
   * the type, input, level and last recipe of the lookup. The ones after them capture
   * slotChangedCraftingGrid's arguments, so their types and order must match that method.
   */
  @Redirect(
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/world/item/crafting/RecipeManager;" +
              "getRecipeFor(Lnet/minecraft/world/item/crafting/RecipeType;" +
              "Lnet/minecraft/world/item/crafting/RecipeInput;" +
              "Lnet/minecraft/world/level/Level;" +
              "Lnet/minecraft/world/item/crafting/RecipeHolder;)Ljava/util/Optional;"),
      method = "slotChangedCraftingGrid")
  private static <I extends class_9695, T extends class_1860<I>>
  Optional<class_8786<T>> polymorph$getRecipeFor(
      class_1863 recipeManager, class_3956<T> type, I input, class_1937 level, class_8786<T> lastRecipe,
      class_1703 menu, class_1937 world, class_1657 player, class_8566 craftSlots, class_1731 resultSlots,
      class_8786<?> recipe) {
    return PolymorphApi.getInstance().getRecipeManager().getPlayerRecipe(menu, type, input, level, player);
  }
}
