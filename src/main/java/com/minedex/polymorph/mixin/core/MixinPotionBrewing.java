/*
 * Lets BrewingCandidates override PotionBrewing.mix: when it resolves a stack for the current
 * stand, that stack is returned and the vanilla body is skipped.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.common.brewing.BrewingCandidates;

import net.minecraft.class_1799;
import net.minecraft.class_1845;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1845.class)
public class MixinPotionBrewing {

  @Inject(at = @At("HEAD"), method = "mix", cancellable = true)
  private void polymorph$mix(class_1799 ingredient, class_1799 source,
                                CallbackInfoReturnable<class_1799> cir) {
    class_1799 chosen = BrewingCandidates.resolveForCurrentStand(
        (class_1845)(Object) this, ingredient, source);

    // Null means no override, so vanilla mixing proceeds; resolution depends on the stand set by
    // MixinBrewingStandBlockEntity during the tick.
    if (chosen != null) {
      cir.setReturnValue(chosen);
    }
  }
}
