package com.minedex.polymorph.common.integration.overgeared;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.IndicatorSpot;
import com.minedex.polymorph.api.inworld.PolymorphInWorld;
import com.minedex.polymorph.common.capability.PlayerRecipeData;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.priority.RecipePriority;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

/**
 * Overgeared — registers in-world recipe indicators for the {@code overgeared} anvils and picks
 * the cooling recipe according to the cooling player's recipe preferences.
 */
public class OvergearedModule extends AbstractCompatibilityModule {

  /**
   * Block ids under the overgeared namespace. Names missing from the registry are skipped in
   * setup.
   */
  private static final String[] ANVILS = {"stone_anvil", "smithing_anvil", "tier_a_smithing_anvil",
      "tier_b_smithing_anvil"};

  /**
   * Kept per thread so cooling on different threads never reads another thread's entity. It is
   * never cleared here, so an old entity stays until the next set.
   */
  private static final ThreadLocal<class_1297> COOLING_ENTITY = new ThreadLocal<>();

  @Override
  protected void setup() {

    // One provider instance is shared by every anvil block.
    IInWorldProvider anvil =
        PolymorphInWorld.recipeData(new IndicatorSpot(0.5F, 0.15F, 0.16F, 1.0F, true));

    for (String name : ANVILS) {
      class_2248 block =
          class_7923.field_41175.method_10223(class_2960.method_60655("overgeared", name));
      // Names the registry doesn't hold are expected to resolve to field_10124 and are not
      // registered.
      if (block != class_2246.field_10124) {
        PolymorphInWorld.register(block, anvil);
      }
    }
  }

  /**
   * Stores the current cooling entity for this thread, read by {@link #pickCoolingRecipe}.
   */
  public static void setCoolingEntity(class_1297 entity) {
    COOLING_ENTITY.set(entity);
  }

  /**
   * Chooses the cooling recipe. With fewer than two matches, returns the first match. Otherwise
   * returns the best-ranked recipe holder, ranked by the cooling player's {@link PlayerRecipeData}
   * when available, or by the recipe's namespace priority when not.
   */
  public static Optional<?> pickCoolingRecipe(Stream<?> matches) {

    // This consumes the stream, so the caller cannot reuse it.
    List<?> list = matches.toList();

    // With zero or one match, no ranking is needed, and empty input gives Optional.empty().
    if (list.size() < 2) {
      return list.stream().findFirst();
    }
    PlayerRecipeData playerData = null;

    if (COOLING_ENTITY.get() instanceof class_1657 player &&
        PolymorphApi.getInstance().getPlayerRecipeData(player) instanceof PlayerRecipeData data) {
      playerData = data;
    }
    // Stays the first entry when no entry is a class_8786.
    Object best = list.get(0);
    int bestFavourite = Integer.MAX_VALUE;
    int bestSource = Integer.MAX_VALUE;

    for (Object entry : list) {

      if (!(entry instanceof class_8786<?> holder)) {
        continue;
      }
      class_2960 id = holder.comp_1932();
      // Without player data every favourite is MAX_VALUE, so only the namespace rank decides.
      int favourite =
          playerData != null ? playerData.favouriteRank(id) : Integer.MAX_VALUE;
      int source = playerData != null ? playerData.sourceRank(id) : RecipePriority
          .packRank(id.method_12836());

      // Lower ranks win, favourite first and source as tie-break. Strict comparison keeps the
      // earlier entry on a full tie.
      if (favourite < bestFavourite ||
          (favourite == bestFavourite && source < bestSource)) {
        best = entry;
        bestFavourite = favourite;
        bestSource = source;
      }
    }
    return Optional.of(best);
  }
}
