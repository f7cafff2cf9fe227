/*
 * Overrides two block entity methods, method_10996 and method_11012, on the targeted faucet. After
 * the inherited behaviour runs, each has HephaestusModule mark the position one below the faucet
 * (method_10074 of its own position) as dirty.
 */
package com.minedex.polymorph.mixin.integration.hephaestus;

import com.minedex.polymorph.common.integration.hephaestus.HephaestusModule;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "com.titammods.block.FaucetBlockEntity", remap = false)
public abstract class MixinFaucetBlockEntity extends class_2586 {

  private MixinFaucetBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
    super(type, pos, state);
  }

  // Flags the block below the faucet so it re-checks its recipes
  @Override
  public void method_10996() {
    // The super call runs first, so the block entity's own handling completes before the mark.
    super.method_10996();
    HephaestusModule.markDirty(method_10997(), this.method_11016().method_10074());
  }

  @Override
  public void method_11012() {
    super.method_11012();
    HephaestusModule.markDirty(method_10997(), this.method_11016().method_10074());
  }
}
