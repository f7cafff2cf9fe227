/*
 * Connects the campfire block entity to recipe selection. While getCookableRecipe runs on the
 * server, a recipe manager that implements IRecipeContext gets this campfire as its context, and
 * the earlier context is put back on return. The campfire's CampfireRecipeData syncs its slots
 * before placeFood and after each cookTick. In-world choices at the campfire are refreshed when
 * food is placed or when syncSlots returns true.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipeContext;
import com.minedex.polymorph.api.inworld.PolymorphInWorld;
import com.minedex.polymorph.common.capability.CampfireRecipeData;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3920;
import net.minecraft.class_3924;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3924.class)
public class MixinCampfireBlockEntity {

  /**
   * The context the recipe manager held before preCookable replaced it, kept only between the HEAD
   * and RETURN of getCookableRecipe.
   */
  @Unique
  private Object polymorph$previousContext;

  @Inject(method = "getCookableRecipe", at = @At("HEAD"))
  private void polymorph$preCookable(class_1799 stack,
                                           CallbackInfoReturnable<Optional<class_8786<class_3920>>> cir) {
    IRecipeContext recipeContext = polymorph$recipeContext();

    if (recipeContext != null) {
      polymorph$previousContext = recipeContext.polymorph$getContext();
      // Saving the old value first lets postCookable put back whatever context was there, instead
      // of leaving null.
      recipeContext.polymorph$setContext(this);
    }
  }

  @Inject(method = "getCookableRecipe", at = @At("RETURN"))
  private void polymorph$postCookable(class_1799 stack,
                                            CallbackInfoReturnable<Optional<class_8786<class_3920>>> cir) {
    IRecipeContext recipeContext = polymorph$recipeContext();

    if (recipeContext != null) {
      recipeContext.polymorph$setContext(polymorph$previousContext);
      // Cleared so the saved context is not kept past the call.
      polymorph$previousContext = null;
    }
  }

  @Inject(method = "placeFood", at = @At("RETURN"))
  private void polymorph$afterPlaceFood(@Nullable class_1309 entity,
                                                class_1799 stack, int cookTime,
                                                CallbackInfoReturnable<Boolean> cir) {
    class_3924 campfire = (class_3924)(Object) this;
    class_1937 level = campfire.method_10997();

    // Refreshes only when placement succeeded and only on the server; a false return, with no food
    // placed, skips it.
    if (cir.getReturnValueZ() && level != null && !level.method_8608()) {
      PolymorphInWorld.refresh(level, campfire.method_11016());
    }
  }

  @Inject(method = "placeFood", at = @At("HEAD"))
  private void polymorph$beforePlaceFood(@Nullable class_1309 entity,
                                                class_1799 stack, int cookTime,
                                                CallbackInfoReturnable<Boolean> cir) {
    class_3924 campfire = (class_3924)(Object) this;

    if (PolymorphApi.getInstance().getBlockEntityRecipeData(campfire) instanceof
        CampfireRecipeData data) {
      // Syncing before placement brings the data up to date with the current slots; the result is
      // ignored here.
      data.syncSlots();
    }
  }

  @Inject(method = "cookTick", at = @At("TAIL"))
  private static void polymorph$afterCookTick(class_1937 level, class_2338 pos,
                                            class_2680 state, class_3924 campfire,
                                            CallbackInfo ci) {

    // Refreshes only when syncSlots returns true, so ticks that report no change send nothing.
    if (PolymorphApi.getInstance().getBlockEntityRecipeData(campfire) instanceof
        CampfireRecipeData data && data.syncSlots()) {
      PolymorphInWorld.refresh(level, pos);
    }
  }

  @Unique
  private IRecipeContext polymorph$recipeContext() {
    class_1937 level = ((class_3924)(Object) this).method_10997();
    // Returns null with no level, on the client, or when what level.method_8433 returns is not an
    // IRecipeContext, which makes both cookable hooks no-ops.
    return level != null && !level.method_8608() ?
        level.method_8433() instanceof IRecipeContext context ?
            context : null : null;
  }
}
