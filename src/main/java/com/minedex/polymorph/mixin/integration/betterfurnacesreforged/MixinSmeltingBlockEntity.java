/*
 * Lets PolymorphApi's recipe manager answer the targeted block entity's grabRecipe call, keyed to
 * that block entity, in place of the original lookup. Whenever a guard below fails, the handler
 * returns without a value and the original method runs unchanged.
 */
package com.minedex.polymorph.mixin.integration.betterfurnacesreforged;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.common.integration.betterfurnacesreforged.BetterFurnacesModule;

import java.util.Optional;

import net.minecraft.class_1739;
import net.minecraft.class_1799;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "wily.betterfurnaces.blockentity.SmeltingBlockEntity", remap = false)
public abstract class MixinSmeltingBlockEntity {

  @Inject(at = @At("HEAD"), method = "grabRecipe", cancellable = true)
  private void polymorph$grabRecipe(class_1799 itemStack,
                                    CallbackInfoReturnable<Optional<class_8786<class_1874>>> cir) {
    class_2586 be = (class_2586) (Object) this;
    class_1937 level = be.method_10997();

    // Returns without a value, so grabRecipe runs as usual, for a null level, when method_8608 is
    // true, or when the stack's item is a class_1739.
    if (level == null || level.method_8608() || itemStack.method_7909() instanceof class_1739) {
      return;
    }

    if (!BetterFurnacesModule.isInputItem(be, itemStack) ||
        PolymorphApi.getInstance().getBlockEntityRecipeData(be) == null) {
      return;
    }

    // Anything that is not a class_3956, null included, fails the match and leaves the original
    // lookup in place.
    if (!((Object) BetterFurnacesModule.getRecipeType(be) instanceof class_3956<?> type)) {
      return;
    }
    Optional<?> recipe = PolymorphApi.getInstance().getRecipeManager()
        .getBlockEntityRecipe((class_3956) type, new class_9696(itemStack), level, be);
    // Setting a return value cancels grabRecipe. The result here, even an empty Optional,
    // therefore replaces the original lookup entirely.
    cir.setReturnValue((Optional<class_8786<class_1874>>) recipe);
  }
}
