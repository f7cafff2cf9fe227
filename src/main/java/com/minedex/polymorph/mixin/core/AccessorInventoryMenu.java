/*
 * Exposes the inventory menu's private craftSlots grid, so a pick can run the grid update again.
 */
package com.minedex.polymorph.mixin.core;

import net.minecraft.class_1723;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1723.class)
public interface AccessorInventoryMenu {

  @Accessor("craftSlots")
  class_8566 getCraftSlots();
}
