/*
 * Exposes the private from, ingredient and to fields of PotionBrewing's inner Mix class through
 * generated getters.
 */
package com.minedex.polymorph.mixin.core;

import net.minecraft.class_1856;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.world.item.alchemy.PotionBrewing$Mix")
public interface AccessorPotionMix {

  @Accessor("from")
  class_6880<?> getFrom();

  @Accessor("ingredient")
  class_1856 getIngredient();

  @Accessor("to")
  class_6880<?> getTo();
}
