package com.minedex.polymorph.common.util;

import com.minedex.polymorph.api.common.base.IRecipePair;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public record RecipePair(class_2960 id, class_1799 output) implements IRecipePair {

  @Override
  public class_2960 getResourceLocation() {
    return this.id;
  }

  @Override
  public class_1799 getOutput() {
    return this.output;
  }

  // Equal only for the same id, matching the ordering, so TreeSet and equals agree.
  @Override
  public boolean equals(Object other) {
    return other instanceof IRecipePair pair && this.id.equals(pair.getResourceLocation());
  }

  @Override
  public int hashCode() {
    return this.id.hashCode();
  }
}
