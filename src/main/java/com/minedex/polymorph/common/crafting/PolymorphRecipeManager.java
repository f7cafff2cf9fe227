package com.minedex.polymorph.common.crafting;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;
import com.minedex.polymorph.common.util.RecipePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nullable;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

/**
 * Recipe lookups that answer with the recipe picked for a block entity or a player, among all the
 * recipes the input matches.
 */
public class PolymorphRecipeManager {

  public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> getBlockEntityRecipe(
      class_3956<T> type, I input, class_1937 level, class_2586 blockEntity) {
    List<class_8786<T>> matches = level.method_8433().method_17877(type, input, level);
    IBlockEntityRecipeData data = PolymorphApi.getInstance().getBlockEntityRecipeData(blockEntity);
    // Without recipe data the block entity gets what a plain lookup gives: the first match.
    return data == null ? matches.stream().findFirst() :
        Optional.ofNullable(data.getRecipe(type, input, level, matches));
  }

  /**
   * The recipe for a lookup made for the given context: through the block entity's recipe data or
   * the player's picks; null when the context is neither, which leaves the lookup as it was.
   */
  @Nullable
  @SuppressWarnings("OptionalAssignedToNull")
  public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> getContextRecipe(
      @Nullable Object context, class_3956<T> type, I input, class_1937 level) {

    if (context instanceof class_2586 blockEntity && PolymorphApi.getInstance().getBlockEntityRecipeData(blockEntity) != null) {
      return getBlockEntityRecipe(type, input, level, blockEntity);
    }
    return context instanceof class_1657 player ? getPlayerRecipe(player.field_7512, type, input, level, player) : null;
  }

  /**
   * The player's recipe for the input of the given menu; a server player is also sent the matches,
   * for the menu's selector.
   */
  public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> getPlayerRecipe(
      class_1703 menu, class_3956<T> type, I input, class_1937 level, class_1657 player) {
    List<class_8786<T>> matches = new ArrayList<>();
    SortedSet<IRecipePair> pairs = new TreeSet<>();

    for (class_8786<T> holder : level.method_8433().method_17877(type, input, level)) {
      class_1799 output = holder.comp_1933().method_59982(input, level.method_30349());

      // A recipe that makes nothing is no choice, as for block entities.
      if (!output.method_7960()) {
        matches.add(holder);
        pairs.add(new RecipePair(holder.comp_1932(), output));
      }
    }
    Optional<class_8786<T>> recipe = PolymorphApi.getInstance().getPlayerRecipeData(player).getRecipe(matches);

    if (player instanceof class_3222 serverPlayer) {
      PolymorphApi.getInstance().getNetwork().sendRecipesListS2C(serverPlayer, pairs,
          recipe.map(class_8786::comp_1932).orElse(null));
    }
    return recipe;
  }
}
