package com.minedex.polymorph.common.capability;

import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.common.brewing.BrewingCandidates;
import com.minedex.polymorph.common.brewing.IBrewingResolver;

import java.util.List;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1845;
import net.minecraft.class_2371;
import net.minecraft.class_2589;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8786;

public class BrewingStandRecipeData extends AbstractBlockEntityRecipeData<class_2589>
    implements IBrewingResolver {

  private static final int BOTTLE_SLOTS = 3; // the three bottle slots 0..2
  private static final int REAGENT_SLOT = 3; // the reagent slot

  // The id the list shows, and the list and id last sent.
  // Tracked apart from the pick, because the pick stays null for as long as nobody chose.
  private class_2960 shownId;
  private SortedSet<IRecipePair> sentList;
  private class_2960 sentId;

  public BrewingStandRecipeData(class_2589 blockEntity) {
    super(blockEntity);
  }

  @Override
  @Nullable
  public class_1799 resolveBrew(class_1845 brewing, class_1799 reagent, class_1799 bottle) {
    // The stand brews what the selection shows; with one candidate or none, vanilla decides.
    List<IRecipePair> candidates = BrewingCandidates.collect(brewing, reagent, bottle);
    IRecipePair result = select(candidates);
    // Only acts when there is a real choice. The copy keeps the caller from changing the
    // candidate's stored output.
    return (candidates.size() > 1 && result != null) ? result.getOutput().method_7972() : null;
  }

  @Nullable
  private IRecipePair select(List<IRecipePair> candidates) {
    // The chosen recipe wins; otherwise the best source rank, the earliest candidate on a
    // tie, else the first candidate.
    IRecipePair ranked = null;
    // Strict less-than below keeps the earliest candidate on equal ranks. The get(0) fallback is
    // only reached when every rank is Integer.MAX_VALUE.
    int best = Integer.MAX_VALUE;

    for (IRecipePair candidate : candidates) {
      class_2960 id = candidate.getResourceLocation();

      // The chosen id wins wherever it sits in the list, ahead of any rank.
      if (id.equals(getChosenRecipeId())) {
        return candidate;
      }
      int rank = sourceRank(id);

      if (rank < best) {
        best = rank;
        ranked = candidate;
      }
    }
    return ranked != null ? ranked : (candidates.isEmpty() ? null : candidates.get(0));
  }

  @Override
  public void tick() {

    // Only on the server and only while someone is listening.
    if (!getListeners().isEmpty() && getOwner().method_10997() instanceof class_3218 serverLevel) {
      class_1845 brewing = serverLevel.method_59547();
      class_1799 reagent = getOwner().method_5438(REAGENT_SLOT);
      List<IRecipePair> recipesList = List.of();

      for (int i = 0; i < BOTTLE_SLOTS; i++) {
        List<IRecipePair> candidates =
            BrewingCandidates.collect(brewing, reagent, getOwner().method_5438(i));

        // Show the first bottle with candidates, unless a later one offers a real choice
        if ((recipesList.isEmpty() && !candidates.isEmpty())
            || (recipesList.size() < 2 && candidates.size() > 1)) {
          // With bottles offering 1, 2 and 3 candidates, the second bottle is shown; the third is
          // not, since the list then already has two.
          recipesList = candidates;
        }
      }
      IRecipePair shown = select(recipesList);
      shownId = shown != null ? shown.getResourceLocation() : null;
      // Resend when either the list or the shown id changed
      SortedSet<IRecipePair> recipesSet = new TreeSet<>(recipesList);

      if (!recipesSet.equals(sentList) || !Objects.equals(shownId, sentId)) {
        sentList = recipesSet;
        sentId = shownId;
        setRecipesList(recipesSet);
        sendRecipesListToListeners();
      }
    }
  }

  @Override
  protected class_2371<class_1799> getInput() {
    // Slot layout:
    // 0,1,2 = bottles
    // 3 = reagent
    class_2371<class_1799> ingredients = class_2371.method_10213(4, class_1799.field_8037);

    for (int i = 0; i <= REAGENT_SLOT; i++) {
      ingredients.set(i, getOwner().method_5438(i));
    }
    return ingredients;
  }

  @Override
  public class_8786<?> getSelectedRecipe() {
    return null;
  }

  @Override
  public class_2960 getSelectedRecipeId() {
    // The shown id, which may differ from the chosen one when nobody picked.
    return shownId;
  }

  @Override
  public void chooseRecipe(class_2960 recipeId) {
    super.chooseRecipe(recipeId);
    // Updated at once, so the selected id reflects the choice before the next tick.
    shownId = recipeId;
    getOwner().method_5431();
  }

  @Override
  public void addListener(class_3222 player) {
    super.addListener(player);
    // Force the next tick to (re)send the list to this (possibly new) listener.
    sentList = null;
  }

  @Override
  public boolean isEmpty() {
    // Empty without a reagent, or without any bottle
    if (getOwner().method_5438(REAGENT_SLOT).method_7960()) {
      return true;
    }

    for (int i = 0; i < BOTTLE_SLOTS; i++) {
      if (!getOwner().method_5438(i).method_7960()) {
        return false;
      }
    }
    return true;
  }
}
