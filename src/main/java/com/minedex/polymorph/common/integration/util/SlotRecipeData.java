package com.minedex.polymorph.common.integration.util;

import com.minedex.polymorph.common.capability.AbstractBlockEntityRecipeData;

import java.util.function.Function;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_8786;

/**
 * A block-entity recipe data whose recipe input is read off the block entity by a supplied
 * function.
 */
public class SlotRecipeData extends AbstractBlockEntityRecipeData<class_2586> {

  /**
   * Applied on every getInput call. It may return null, which getInput replaces.
   */
  private final Function<class_2586, class_2371<class_1799>> input;
  private final boolean refreshOnSelect;

  /**
   * Build the data around a function reading the recipe input off the block entity.
   * @param owner the block entity to track
   * @param input reads the recipe input stacks from the block entity
   * @param refreshOnSelect whether to mark the block entity changed whenever a recipe is selected
   */
  public SlotRecipeData(class_2586 owner,
                        Function<class_2586, class_2371<class_1799>> input,
                        boolean refreshOnSelect) {
    super(owner);
    this.input = input;
    this.refreshOnSelect = refreshOnSelect;
  }

  @Override
  public void selectRecipe(@Nonnull class_8786<?> recipe) {
    // The superclass selection runs first, and the change mark follows only when refreshOnSelect
    // is set. IronFurnaces passes false.
    super.selectRecipe(recipe);

    if (refreshOnSelect) {
      getOwner().method_5431();
    }
  }

  @Override
  protected class_2371<class_1799> getInput() {
    class_2371<class_1799> stacks = input.apply(getOwner());
    // Callers never receive null. A null from the function becomes method_10211().
    return stacks != null ? stacks : class_2371.method_10211();
  }
}
