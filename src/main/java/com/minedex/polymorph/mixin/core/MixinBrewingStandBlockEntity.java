/*
 * Brackets each brewing stand server tick. The stand is registered with BrewingCandidates at the
 * start and cleared on return, so code called during the tick can tell which stand it serves.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.common.brewing.BrewingCandidates;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2589;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2589.class)
public class MixinBrewingStandBlockEntity {

  @Inject(at = @At("HEAD"), method = "serverTick")
  private static void polymorph$preTick(class_1937 level, class_2338 pos,
                                           class_2680 state, class_2589 blockEntity, CallbackInfo ci) {
    BrewingCandidates.setCurrentStand(blockEntity);
  }

  @Inject(at = @At("RETURN"), method = "serverTick")
  private static void polymorph$postTick(class_1937 level, class_2338 pos,
                                            class_2680 state, class_2589 blockEntity, CallbackInfo ci) {
    // Clearing at RETURN keeps the last stand from being seen by brewing calls made outside a
    // tick.
    BrewingCandidates.setCurrentStand(null);
  }
}
