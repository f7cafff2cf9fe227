package com.minedex.polymorph.api.common.capability;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_8786;

/**
 * The recipe picks of one player, used where no block entity holds the choice.
 */
public interface IPlayerRecipeData {

  void selectRecipe(class_2960 recipeId);

  /**
   * The player's recipe among the matching ones.
   */
  <T> Optional<class_8786<T>> getRecipe(List<class_8786<T>> recipesList);
}
