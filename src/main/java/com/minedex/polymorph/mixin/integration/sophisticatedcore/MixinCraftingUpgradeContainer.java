package com.minedex.polymorph.mixin.integration.sophisticatedcore;

import com.minedex.polymorph.common.integration.sophisticatedcore.SophisticatedCraftingContainer;

import net.minecraft.class_1263;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.upgrades.crafting.CraftingUpgradeContainer", remap = false)
public abstract class MixinCraftingUpgradeContainer implements SophisticatedCraftingContainer {

  @Shadow
  @Final
  public class_8566 craftMatrix;

  @Shadow
  public abstract void onCraftMatrixChanged(class_1263 matrix);

  /**
   * Re-runs the upgrade's result update over its craft matrix, so the result is looked up again
   * with the newly selected recipe.
   */
  @Override
  public boolean polymorph$select(class_8786<?> recipe) {
    onCraftMatrixChanged(craftMatrix);
    return true;
  }
}
