/*
 * Describes a block entity's recipe choice as PolymorphApi hands it out, one instance per block
 * entity. getRecipe narrows a list of matching recipes to the one in use, while selectRecipe and
 * chooseRecipe set the choice by recipe or by id. Server players can be registered as listeners,
 * and tick and the NBT pair run alongside the owning block entity. getRecipesList gives the
 * choices as IRecipePair values, so they are ordered by recipe id.
 */
package com.minedex.polymorph.api.common.capability;

import com.minedex.polymorph.api.common.base.IRecipePair;

import java.util.List;
import java.util.SortedSet;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

/**
 * The recipe choice of one block entity.
 */
public interface IBlockEntityRecipeData {

  /**
   * The recipe the block entity uses among the matching ones, or null when none match.
   */
  @Nullable
  <I extends class_9695, T extends class_1860<I>> class_8786<T> getRecipe(class_3956<T> recipeType, I input,
                                                                        class_1937 level,
                                                                        List<class_8786<T>> recipesList);

  /**
   * Takes the recipe itself and is non-null, while chooseRecipe below takes only its id.
   */
  void selectRecipe(@Nonnull class_8786<?> recipe);

  void chooseRecipe(class_2960 recipeId);

  @Nullable
  class_8786<?> getSelectedRecipe();

  @Nullable
  class_2960 getSelectedRecipeId();

  SortedSet<IRecipePair> getRecipesList();

  boolean isEmpty();

  void tick();

  /**
   * Listener players are added and removed in pairs, and hasListeners tells whether any remain.
   */
  void addListener(class_3222 player);

  void removeListener(class_3222 player);

  boolean hasListeners();

  /**
   * Reads back what writeNBT writes, using the same registry provider.
   */
  void readNBT(class_7225.class_7874 provider, class_2487 tag);

  @Nonnull
  class_2487 writeNBT(class_7225.class_7874 provider);

  class_2586 getOwner();
}
