package com.minedex.polymorph.common.capability;

import com.minedex.polymorph.api.common.capability.IPlayerRecipeData;
import com.minedex.polymorph.common.priority.RecipePriority;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_8786;

/**
 * A player's recipe picks, latest first, for menus whose choice belongs to the player.
 */
public class PlayerRecipeData implements IPlayerRecipeData {

  private final List<class_2960> picks = new ArrayList<>();

  @Override
  public void selectRecipe(class_2960 recipeId) {
    this.picks.remove(recipeId);
    this.picks.add(0, recipeId);
  }

  /**
   * The recipe's place among the player's picks, 0 for the latest, or Integer.MAX_VALUE when never
   * picked.
   */
  public int favouriteRank(class_2960 recipeId) {
    int rank = this.picks.indexOf(recipeId);
    return rank < 0 ? Integer.MAX_VALUE : rank;
  }

  public int sourceRank(class_2960 recipeId) {
    return RecipePriority.packRank(recipeId.method_12836());
  }

  /**
   * The latest pick among the matches wins, then the best source rank, then the first match.
   */
  @Override
  public <T> Optional<class_8786<T>> getRecipe(List<class_8786<T>> recipesList) {
    class_8786<T> best = null;
    int bestFavourite = Integer.MAX_VALUE;
    int bestSource = Integer.MAX_VALUE;

    for (class_8786<T> holder : recipesList) {
      int favourite = favouriteRank(holder.comp_1932());
      int source = sourceRank(holder.comp_1932());

      if (best == null || favourite < bestFavourite || (favourite == bestFavourite && source < bestSource)) {
        best = holder;
        bestFavourite = favourite;
        bestSource = source;
      }
    }
    return Optional.ofNullable(best);
  }
}
