/*
 * Gives read access to the container and potion mix lists of class_1845, typed as wildcards so
 * each caller casts the entries itself.
 */
package com.minedex.polymorph.mixin.core;

import java.util.List;

import net.minecraft.class_1845;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * The brewing mixes, read as AccessorPotionMix entries.
 */
@Mixin(class_1845.class)
public interface AccessorPotionBrewing {

  @Accessor("containerMixes")
  List<?> getContainerMixes();

  @Accessor("potionMixes")
  List<?> getPotionMixes();
}
