/*
 * Redirects the recipe manager's getRecipeFor call inside the targeted workbench container's
 * updateCraftingResult, so the result is looked up through PolymorphApi's recipe manager for the
 * crafting player. The redirect method receives the original call's receiver and arguments,
 * followed by updateCraftingResult's own parameters. That is how the player reaches it.
 */
package com.minedex.polymorph.mixin.integration.cyclic;

import com.minedex.polymorph.api.PolymorphApi;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1731;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_8566;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.lothrazar.cyclic.block.workbench.ContainerWorkbench", remap = false)
public abstract class MixinContainerWorkbench {

  @Redirect(
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/world/item/crafting/RecipeManager;" +
              "getRecipeFor(Lnet/minecraft/world/item/crafting/RecipeType;" +
              "Lnet/minecraft/world/item/crafting/RecipeInput;" +
              "Lnet/minecraft/world/level/Level;)Ljava/util/Optional;", remap = true),
      method = "updateCraftingResult")
  private static <I extends class_9695, T extends class_1860<I>>
  Optional<class_8786<T>> polymorph$getRecipeFor(
      class_1863 recipeManager, class_3956<T> type, I input, class_1937 level, int id, int stateId,
      class_1937 world, class_1657 player, class_8566 inventory, class_1731 result) {

    // With no player, or a null field_7512, there is nothing to pass to getPlayerRecipe. The
    // manager's own lookup then runs with the original type, input and level.
    if (player == null || player.field_7512 == null) {
      return recipeManager.method_8132(type, input, level);
    }
    // The level handed on is the original call's argument, not updateCraftingResult's world
    // parameter.
    return PolymorphApi.getInstance().getRecipeManager().getPlayerRecipe(player.field_7512, type,
        input, level, player);
  }
}
