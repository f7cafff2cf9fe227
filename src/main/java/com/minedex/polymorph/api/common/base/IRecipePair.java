package com.minedex.polymorph.api.common.base;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * A recipe as a choice: its id and its output. Ordered by id, and equal only for the same id.
 */
public interface IRecipePair extends Comparable<IRecipePair> {

  class_2960 getResourceLocation();

  class_1799 getOutput();

  @Override
  default int compareTo(IRecipePair other) {
    return getResourceLocation().compareTo(other.getResourceLocation());
  }
}
