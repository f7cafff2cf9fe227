package com.minedex.polymorph.common.integration.sophisticatedcore;

import net.minecraft.class_8786;

/**
 * A Sophisticated Core crafting upgrade container that can be given a selected recipe.
 */
public interface SophisticatedCraftingContainer {

  /** Selects the recipe for the crafting upgrade; returns whether it was applied. */
  boolean polymorph$select(class_8786<?> recipe);
}
