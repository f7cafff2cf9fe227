/*
 * Gives every recipe manager a context object and lets the Polymorph recipe manager answer
 * getRecipeFor before the normal search does. A caller stores the context through the
 * IRecipeContext setter. The injected head of getRecipeFor then passes that context, with the
 * type, input and level, to getContextRecipe. The context stays in effect for every later lookup
 * on this manager until it is set again.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipeContext;

import java.util.Optional;

import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1863.class)
public class MixinRecipeManager implements IRecipeContext {

  /**
   * Null until the first setContext call; getContextRecipe decides which kinds of object it acts
   * on.
   */
  @Unique
  private Object polymorph$context;

  @Override
  public Object polymorph$getContext() {
    return polymorph$context;
  }

  @Override
  public void polymorph$setContext(Object context) {
    polymorph$context = context;
  }

  /**
   * While a block entity or a player is the context, the lookup answers with its pick; the
   * answer lists the matches through getRecipesFor, so it does not come back here.
   */
  @Inject(at = @At("HEAD"), cancellable = true,
      method = "getRecipeFor(Lnet/minecraft/world/item/crafting/RecipeType;" +
          "Lnet/minecraft/world/item/crafting/RecipeInput;" +
          "Lnet/minecraft/world/level/Level;)Ljava/util/Optional;")
  private <I extends class_9695, T extends class_1860<I>> void polymorph$getRecipeFor(
      class_3956<T> type, I input, class_1937 level, CallbackInfoReturnable<Optional<class_8786<T>>> cir) {
    Optional<class_8786<T>> recipe =
        PolymorphApi.getInstance().getRecipeManager().getContextRecipe(polymorph$context, type, input, level);

    // Null means the context gave no answer, so the original search runs. An Optional, even an
    // empty one, becomes the return value and cancels the original method.
    if (recipe != null) {
      cir.setReturnValue(recipe);
    }
  }
}
