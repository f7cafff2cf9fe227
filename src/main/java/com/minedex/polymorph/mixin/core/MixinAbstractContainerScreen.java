/*
 * Hooks the end of the container screen's render method and forwards the screen, graphics, mouse
 * position and partial ticks to PolymorphClientEvents.render.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.client.PolymorphClientEvents;

import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class MixinAbstractContainerScreen {

  @Inject(at = @At("TAIL"), method = "render")
  private void polymorph$renderSelector(class_332 graphics, int mouseX,
                                               int mouseY,
                                               float partialTicks, CallbackInfo ci) {
    // At TAIL the call runs after the screen's own drawing, and the cast through Object is needed
    // because the mixin class is not declared as a screen.
    PolymorphClientEvents.render((class_437)(Object) this, graphics, mouseX, mouseY, partialTicks);
  }
}
