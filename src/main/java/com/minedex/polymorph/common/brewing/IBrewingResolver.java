package com.minedex.polymorph.common.brewing;

import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1845;

/**
 * Implemented by a block entity recipe data that resolves a brewing transition itself.
 *
 * <p>When several brewing outputs share an input, a block that implements this decides which
 * one it performs via its own pick. Blocks that don't implement it keep the vanilla
 * single-transition behaviour.
 */
public interface IBrewingResolver {

  /**
   * Resolves the brewing transition this block would perform for this reagent/bottle pair.
   *
   * @return the single transition to perform, or null to leave it to vanilla
   */
  @Nullable
  class_1799 resolveBrew(class_1845 brewing, class_1799 reagent, class_1799 bottle);
}
