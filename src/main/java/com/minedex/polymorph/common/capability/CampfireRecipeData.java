package com.minedex.polymorph.common.capability;

import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.common.util.RecipePair;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_3920;
import net.minecraft.class_3924;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9695;
import net.minecraft.class_9696;

public class CampfireRecipeData extends AbstractBlockEntityRecipeData<class_3924> {

  // The recipe picked for each campfire slot, read at the moment that slot cooks.
  private final class_2960[] slotPicks = new class_2960[4];

  // Set only while the campfire looks up a slot's recipe, so the choice is that slot's
  // pick rather than none
  private int cookingSlot = -1;

  // One bit per slot that holds a stack
  private int filledSlots;

  public CampfireRecipeData(class_3924 blockEntity) {
    super(blockEntity);
  }

  @Override
  protected class_2371<class_1799> getInput() {
    return getOwner().method_17505();
  }

  @Override
  public <I extends class_9695, T extends class_1860<I>> class_8786<T> getRecipe(class_3956<T> recipeType, I inventory, class_1937 level, List<class_8786<T>> recipesList) {
    // -1 when the input is not this kind or the stack is not one of ours, which falls back to the
    // block-wide choice.
    cookingSlot = inventory instanceof class_9696 campfire ? slotHolding(campfire.comp_2676()) : -1;

    try {
      return super.getRecipe(recipeType, inventory, level, recipesList);
    } finally {
      // Reset even when the lookup throws, so later calls are not tied to a stale slot.
      cookingSlot = -1;
    }
  }

  @Override
  public class_2960 getChosenRecipeId() {
    // During a slot lookup an unset slot yields null, not the block-wide choice.
    return cookingSlot >= 0 ? slotPicks[cookingSlot] : super.getChosenRecipeId();
  }

  @Nullable
  public class_2960 getSlotPick(int slot) {
    // slot must be 0..3, else this throws ArrayIndexOutOfBoundsException.
    return slotPicks[slot];
  }

  public void setSlotPick(int slot, @Nullable class_2960 recipeId) {
    slotPicks[slot] = recipeId;
  }

  /**
   * Forgets the pick of any slot that is empty, and says whether the set of filled slots
   * changed since this was last asked.
   */
  public boolean syncSlots() {
    class_2371<class_1799> stacks = getInput();
    int filled = 0;

    for (int i = 0; i < slotPicks.length; i++) {

      if (stacks.get(i).method_7960()) {
        slotPicks[i] = null;
      } else {
        filled |= 1 << i;
      }
    }
    // filledSlots starts at 0, so the first call reports a change whenever any slot holds a stack.
    boolean changed = filled != filledSlots;
    filledSlots = filled;
    return changed;
  }

  /**
   * The campfire recipes on offer for the stack in this slot, or null when the slot is
   * empty. Recipes with an empty result are left out.
   */
  @Nullable
  public Choices slotChoices(class_1937 level, int slot, class_2960 block) {
    class_1799 stack = getInput().get(slot);

    if (stack.method_7960()) {
      return null;
    }
    // Each slot's stack is looked up on its own.
    class_9696 singleSlot = new class_9696(stack);
    // Ordered by the pairs' natural order; pairs that compare equal collapse into one.
    SortedSet<IRecipePair> recipes = new TreeSet<>();
    class_2960 first = null;
    class_2960 best = null;
    int bestRank = Integer.MAX_VALUE;

    for (class_8786<class_3920> holder : level.method_8433().method_17877(class_3956.field_17549, singleSlot, level)) {
      class_1799 result = holder.comp_1933().method_59982(singleSlot, level.method_30349());

      if (result.method_7960()) {
        continue;
      }
      class_2960 id = holder.comp_1932();
      int rank = sourceRank(id);

      if (first == null) {
        first = id;
      }

      // Strict less-than keeps the earliest on equal ranks; best stays null only when every rank
      // is Integer.MAX_VALUE.
      if (rank < bestRank) {
        bestRank = rank;
        best = id;
      }
      recipes.add(new RecipePair(id, result));
    }
    List<Option> options = new ArrayList<>();

    for (IRecipePair recipe : recipes) {
      options.add(new Option(recipe.getResourceLocation(), recipe.getOutput()));
    }
    // The best-ranked recipe by source when there is one; the first found otherwise
    return new Choices(block, options, best != null ? best : first);
  }

  private int slotHolding(class_1799 stack) {
    class_2371<class_1799> stacks = getInput();

    for (int i = 0; i < slotPicks.length; i++) {

      // Reference identity, not equality: two slots may hold equal stacks
      if (stacks.get(i) == stack) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void readNBT(class_7225.class_7874 provider, class_2487 tag) {
    super.readNBT(provider, tag);
    // 8 is the NBT string tag type, matching the string tags written below.
    class_2499 picks = tag.method_10554("SlotPicks", 8);

    for (int i = 0; i < slotPicks.length; i++) {
      // A shorter or missing list leaves the remaining slots without a pick.
      String pick = i < picks.size() ? picks.method_10608(i) : "";
      slotPicks[i] = pick.isEmpty() ? null : class_2960.method_12829(pick);
    }
  }

  @Override
  @Nonnull
  public class_2487 writeNBT(class_7225.class_7874 provider) {
    class_2487 tag = super.writeNBT(provider);
    class_2499 picks = new class_2499();

    for (class_2960 pick : slotPicks) {
      // An unset slot is written as "", keeping one entry per slot so positions line up on read.
      picks.add(class_2519.method_23256(pick == null ? "" : pick.toString()));
    }
    tag.method_10566("SlotPicks", picks);
    return tag;
  }
}
