/*
 * Runs after onContentsChanged on the targeted tank's inner class. It finds the owning tank
 * through HephaestusModule.owner and has markAroundSource flag positions around it.
 */
package com.minedex.polymorph.mixin.integration.hephaestus;

import com.minedex.polymorph.common.integration.hephaestus.HephaestusModule;

import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.titammods.block.SmelteryTankBlockEntity$1", remap = false)
public abstract class MixinSmelteryTankContents {

  @Inject(method = "onContentsChanged", at = @At("TAIL"))
  private void polymorph$afterContentsChanged(CallbackInfo ci) {
    class_2586 tank = HephaestusModule.owner(this);

    // A null owner skips the mark entirely.
    if (tank != null) {
      HephaestusModule.markAroundSource(tank.method_10997(), tank.method_11016());
    }
  }
}
