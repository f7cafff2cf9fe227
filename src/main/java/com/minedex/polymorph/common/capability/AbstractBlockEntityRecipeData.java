/*
 * Keeps a block entity's recipe choice for its current input. getRecipe gets the recipes the input
 * matches, makes an id-and-output pair for each match whose output is not empty, and settles the
 * selection: the chosen id if it matched, else the best source rank, else the first match. When
 * the pair set changes, it is stored and pushed to every player who has the menu open; addListener
 * and removeListener keep that set of players. Only the chosen id is saved; after a read, the
 * selected recipe stays null until the next lookup resolves it again.
 */
package com.minedex.polymorph.common.capability;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;
import com.minedex.polymorph.common.priority.RecipePriority;
import com.minedex.polymorph.common.util.RecipePair;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

/**
 * Recipe data kept with a block entity: the recipes its input matches, the recipe picked for it
 * and the players who have its menu open.
 */
public abstract class AbstractBlockEntityRecipeData<E extends class_2586> implements IBlockEntityRecipeData {

  /**
   * Key of the chosen id in the saved compound; readNBT and writeNBT must use the same key.
   */
  private static final String SELECTED = "SelectedRecipe";

  // Held weakly: the API keeps this data under a weak key, which a strong owner would never let go.
  private final WeakReference<E> owner;
  /**
   * Players with the menu open; the linked set ignores a second add of the same player and sends
   * to players in the order they were added.
   */
  private final Set<class_3222> listeners = new LinkedHashSet<>();
  /**
   * Sorted pairs from the last lookup; setRecipesList replaces the whole set instead of changing
   * it.
   */
  private SortedSet<IRecipePair> recipesList = new TreeSet<>();
  // The id somebody picked, kept and saved; the selected recipe is what the last lookup answered.
  @Nullable
  private class_2960 chosenId;
  @Nullable
  private class_8786<?> selectedRecipe;

  protected AbstractBlockEntityRecipeData(E owner) {
    this.owner = new WeakReference<>(owner);
  }

  /**
   * The owner's input stacks; isEmpty is true only when every stack here is empty.
   */
  protected abstract class_2371<class_1799> getInput();

  @Override
  @Nullable
  public <I extends class_9695, T extends class_1860<I>> class_8786<T> getRecipe(class_3956<T> recipeType, I input,
                                                                               class_1937 level,
                                                                               List<class_8786<T>> recipesList) {
    SortedSet<IRecipePair> pairs = new TreeSet<>();
    class_2960 chosen = getChosenRecipeId();
    class_8786<T> picked = null;
    class_8786<T> ranked = null;
    class_8786<T> first = null;
    // Lower rank wins. An unlisted namespace ranks MAX_VALUE, which never beats this starting
    // value, so ranked stays null when no match is listed.
    int best = Integer.MAX_VALUE;

    for (class_8786<T> holder : recipesList) {
      class_2960 id = holder.comp_1932();
      class_1799 output = holder.comp_1933().method_59982(input, level.method_30349());

      // A recipe that makes nothing is no choice, as in the in-world choices.
      if (output.method_7960()) {
        continue;
      }
      pairs.add(new RecipePair(id, output));
      first = first == null ? holder : first;

      // The chosen id counts only when it is among this input's non-empty matches; otherwise it
      // stays stored but another recipe is selected.
      if (picked == null && id.equals(chosen)) {
        picked = holder;
      }
      int rank = sourceRank(id);

      // Strict less-than keeps the earliest match on equal ranks.
      if (rank < best) {
        best = rank;
        ranked = holder;
      }
    }
    // Example: matches a (unlisted), b (rank 2) and c (rank 0), with chosen id b, select b. With
    // no chosen id, c wins on rank; if no namespace is listed, a, the first match, is selected. If
    // every output is empty, the selection is null.
    this.selectedRecipe = picked != null ? picked : ranked != null ? ranked : first;

    // Only a change in the pair set is sent here, so a new selection over the same pairs reaches
    // no listener.
    if (!pairs.equals(this.recipesList)) {
      setRecipesList(pairs);
      sendRecipesListToListeners();
    }
    @SuppressWarnings("unchecked")
    class_8786<T> selected = (class_8786<T>) this.selectedRecipe;
    return selected;
  }

  @Override
  public void selectRecipe(@Nonnull class_8786<?> recipe) {
    // Setting both fields makes the pick show at once and keeps it through the next lookup and a
    // save.
    this.selectedRecipe = recipe;
    this.chosenId = recipe.comp_1932();
  }

  @Override
  public void chooseRecipe(class_2960 recipeId) {
    // The next lookup resolves the pick; until then the pick is what shows as selected.
    this.chosenId = recipeId;
    this.selectedRecipe = null;
  }

  @Nullable
  public class_2960 getChosenRecipeId() {
    return this.chosenId;
  }

  @Override
  @Nullable
  public class_8786<?> getSelectedRecipe() {
    return this.selectedRecipe;
  }

  @Override
  @Nullable
  public class_2960 getSelectedRecipeId() {
    // After chooseRecipe or a load the selected recipe is null, so the stored id still reaches the
    // selector.
    return this.selectedRecipe != null ? this.selectedRecipe.comp_1932() : this.chosenId;
  }

  @Override
  public SortedSet<IRecipePair> getRecipesList() {
    return this.recipesList;
  }

  public void setRecipesList(SortedSet<IRecipePair> recipesList) {
    this.recipesList = recipesList;
  }

  public void sendRecipesListToListeners() {

    for (class_3222 listener : this.listeners) {
      // Each open menu gets the current list together with the selected id.
      PolymorphApi.getInstance().getNetwork().sendRecipesListS2C(listener, this.recipesList, getSelectedRecipeId());
    }
  }

  public int sourceRank(class_2960 recipeId) {
    // Ranks the id by its namespace, through the priority list.
    return RecipePriority.packRank(recipeId.method_12836());
  }

  @Override
  public boolean isEmpty() {

    for (class_1799 stack : getInput()) {

      if (!stack.method_7960()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void tick() {
  }

  @Override
  public void addListener(class_3222 player) {
    this.listeners.add(player);

    // A player opening the menu is shown the list as it stands.
    if (!this.recipesList.isEmpty()) {
      PolymorphApi.getInstance().getNetwork().sendRecipesListS2C(player, this.recipesList, getSelectedRecipeId());
    }
  }

  @Override
  public void removeListener(class_3222 player) {
    this.listeners.remove(player);
  }

  @Override
  public boolean hasListeners() {
    return !this.listeners.isEmpty();
  }

  public Set<class_3222> getListeners() {
    return Collections.unmodifiableSet(this.listeners);
  }

  @Override
  public void readNBT(class_7225.class_7874 provider, class_2487 tag) {
    // Clearing the selected recipe makes the next getRecipe resolve the loaded id against the
    // current matches.
    this.chosenId = tag.method_10545(SELECTED) ? class_2960.method_12829(tag.method_10558(SELECTED)) : null;
    this.selectedRecipe = null;
  }

  @Override
  @Nonnull
  public class_2487 writeNBT(class_7225.class_7874 provider) {
    class_2487 tag = new class_2487();

    // No entry is written without a choice, and readNBT reads a missing entry back as null.
    if (this.chosenId != null) {
      tag.method_10582(SELECTED, this.chosenId.toString());
    }
    return tag;
  }

  @Override
  public E getOwner() {
    // Null once the block entity has been collected.
    return this.owner.get();
  }
}
