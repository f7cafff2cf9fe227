/*
 * Brackets getRecipeNonCached on the targeted furnace base with a recipe context. At the start the
 * furnace is set as the context of the level's method_8433 result, when that is an IRecipeContext,
 * and at each return it is cleared to null.
 */
package com.minedex.polymorph.mixin.integration.ironfurnaces;

import com.minedex.polymorph.api.common.base.IRecipeContext;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase", remap = false)
public abstract class MixinBlockIronFurnaceTileBase {

  @Inject(at = @At("HEAD"), method = "getRecipeNonCached")
  private void polymorph$preGetRecipe(class_1799 stack, CallbackInfoReturnable<class_8786<?>> cir) {
    polymorph$setContext(this);
  }

  @Inject(at = @At("RETURN"), method = "getRecipeNonCached")
  private void polymorph$postGetRecipe(class_1799 stack, CallbackInfoReturnable<class_8786<?>> cir) {
    polymorph$setContext(null);
  }

  private void polymorph$setContext(Object context) {
    class_1937 level = ((class_2586) (Object) this).method_10997();

    // Unlike the crafting station hook, levels where method_8608 is true are skipped as well, so
    // nothing is set or cleared there.
    if (level == null || level.method_8608()) {
      return;
    }
    if (level.method_8433() instanceof IRecipeContext recipeContext) {
      recipeContext.polymorph$setContext(context);
    }
  }
}
