/*
 * Hooks every block entity's save and load. When a save returns, it adds the recipe data's
 * compound under its own key; when a load ends, it hands that compound back to the recipe data.
 * Block entities without recipe data are left untouched.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Saves and loads a block entity's recipe data with the block entity.
 */
@Mixin(class_2586.class)
public class MixinBlockEntity {

  @Unique
  private static final String POLYMORPH$KEY = "PolymorphRecipeData";

  /**
   * Runs at return, so the compound the game built is complete; the data is added to it in place.
   */
  @Inject(at = @At("RETURN"), method = "saveWithoutMetadata")
  private void polymorph$save(class_7225.class_7874 registries, CallbackInfoReturnable<class_2487> cir) {
    IBlockEntityRecipeData data = PolymorphApi.getInstance().getBlockEntityRecipeData((class_2586) (Object) this);

    if (data != null) {
      cir.getReturnValue().method_10566(POLYMORPH$KEY, data.writeNBT(registries));
    }
  }

  @Inject(at = @At("TAIL"), method = "loadWithComponents")
  private void polymorph$load(class_2487 tag, class_7225.class_7874 registries, CallbackInfo ci) {
    IBlockEntityRecipeData data = PolymorphApi.getInstance().getBlockEntityRecipeData((class_2586) (Object) this);

    // A tag saved without this key leaves readNBT uncalled, so the stored choice stays as it was.
    if (data != null && tag.method_10545(POLYMORPH$KEY)) {
      data.readNBT(registries, tag.method_10562(POLYMORPH$KEY));
    }
  }
}
