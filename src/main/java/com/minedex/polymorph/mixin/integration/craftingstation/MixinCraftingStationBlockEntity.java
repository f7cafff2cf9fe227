/*
 * Brackets each calcResult call on the targeted block entity with a recipe context. At the start
 * the block entity is set as the context of the level's method_8433 result, and at each return it
 * is cleared to null. For the length of calcResult that object therefore holds this block entity.
 */
package com.minedex.polymorph.mixin.integration.craftingstation;

import com.minedex.polymorph.api.common.base.IRecipeContext;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "tfar.craftingstation.blockentity.CraftingStationBlockEntity", remap = false)
public abstract class MixinCraftingStationBlockEntity {

  @Inject(at = @At("HEAD"), method = "calcResult")
  private void polymorph$preCalcResult(class_1657 player,
                                       CallbackInfoReturnable<class_1799> cir) {
    polymorph$setContext(this);
  }

  @Inject(at = @At("RETURN"), method = "calcResult")
  private void polymorph$postCalcResult(class_1657 player,
                                        CallbackInfoReturnable<class_1799> cir) {
    polymorph$setContext(null);
  }

  private void polymorph$setContext(Object context) {
    class_1937 level = ((class_2586) (Object) this).method_10997();

    // Does nothing when the level is null or its method_8433 result is not an IRecipeContext, so
    // neither the set nor the clear happens then.
    if (level != null && level.method_8433() instanceof IRecipeContext recipeContext) {
      recipeContext.polymorph$setContext(context);
    }
  }
}
