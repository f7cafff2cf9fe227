package com.minedex.polymorph.common.brewing;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.common.util.RecipePair;
import com.minedex.polymorph.mixin.core.AccessorPotionBrewing;
import com.minedex.polymorph.mixin.core.AccessorPotionMix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class BrewingCandidates {

  /**
   * Optional extra source of brewing outputs, asked before the vanilla mixes.
   */
  public static ExtraSource extraSource = (brewing, bottle, reagent, out) -> {
  };

  /**
   * The stand whose brew is being evaluated on this thread, so the brewing lookup can ask
   * that stand's own pick.
   */
  private static final ThreadLocal<class_2586> CURRENT_STAND = new ThreadLocal<>();

  private BrewingCandidates() {
  }

  public static void setCurrentStand(@Nullable class_2586 stand) {
    // Cleared first, so passing null leaves no stale stand from an earlier brew on this thread.
    CURRENT_STAND.remove();

    if (stand != null) {
      CURRENT_STAND.set(stand);
    }
  }

  /**
   * The single brew the current stand resolves for this bottle, or null when there is no
   * live stand, the bottle is empty, or the stand leaves the choice to vanilla.
   */
  @Nullable
  public static class_1799 resolveForCurrentStand(class_1845 brewing, class_1799 reagent, class_1799 bottle) {
    class_2586 stand = CURRENT_STAND.get();

    if (stand == null || stand.method_11015() || bottle.method_7960()) {
      return null;
    }

    var data = PolymorphApi.getInstance().getBlockEntityRecipeData(stand);
    // Recipe data that is not an IBrewingResolver gives null, leaving the brew to vanilla.
    return data instanceof IBrewingResolver resolver ? resolver.resolveBrew(brewing, reagent, bottle) : null;
  }

  /**
   * Collects every brewing output for a (bottle, reagent) pair, from the
   * {@link #extraSource extra source} first and then the vanilla mixes, de-duplicated by id
   * with the first output for an id kept.
   */
  public static List<IRecipePair> collect(class_1845 brewing, class_1799 reagent, class_1799 bottle) {
    // With either slot empty the extra source is never asked.
    if (bottle.method_7960() || reagent.method_7960()) {
      return List.of();
    }
    List<class_1799> outputs = new ArrayList<>();
    // Asked first, so on a shared id its output wins over the vanilla mixes in putIfAbsent below.
    extraSource.collect(brewing, bottle, reagent, outputs);

    Optional<class_6880<class_1842>> maybePotion = bottle.method_57825(class_9334.field_49651,
        class_1844.field_49274).comp_2378();

    // A bottle without potion contents only gets the extra source's outputs.
    if (maybePotion.isPresent()) {
      var accessor = (AccessorPotionBrewing) brewing;

      // Container mixes change the item and keep the potion; potion mixes below keep the item and
      // change the potion.
      for (Object entry : accessor.getContainerMixes()) {
        AccessorPotionMix mix = (AccessorPotionMix) entry;

        if (bottle.method_41406(castItem(mix.getFrom())) && mix.getIngredient().method_8093(reagent)) {
          outputs.add(class_1844.method_57400(castItem(mix.getTo()).comp_349(), maybePotion.get()));
        }
      }

      for (Object entry : accessor.getPotionMixes()) {
        AccessorPotionMix mix = (AccessorPotionMix) entry;

        if (castPotion(mix.getFrom()).method_55838(maybePotion.get()) && mix.getIngredient().method_8093(reagent)) {
          outputs.add(class_1844.method_57400(bottle.method_7909(), castPotion(mix.getTo())));
        }
      }
    }
    // Insertion order keeps the result as extra source, then container mixes, then potion mixes.
    Map<class_2960, IRecipePair> byId = new LinkedHashMap<>();

    for (class_1799 output : outputs) {
      if (!output.method_7960()) {
        byId.putIfAbsent(idFor(output), new RecipePair(idFor(output), output));
      }
    }
    return new ArrayList<>(byId.values());
  }

  /**
   * A selection id for a brewing output: one per output item, and per potion when the output
   * holds one.
   */
  public static class_2960 idFor(class_1799 output) {
    class_2960 itemId = class_7923.field_41178.method_10221(output.method_7909());
    Optional<class_6880<class_1842>> potion = output.method_57825(class_9334.field_49651,
        class_1844.field_49274).comp_2378();

    // An item minecraft:potion holding minecraft:swiftness gives
    // minecraft:brewing/minecraft/potion/swiftness, with the namespace taken from the potion.
    if (potion.isPresent()) {
      class_2960 potionId = class_7923.field_41179.method_10221(potion.get().comp_349());

      // A potion without a registry id falls back to the item-only id.
      if (potionId != null) {
        return class_2960.method_60655(potionId.method_12836(),
            "brewing/" + itemId.method_12836() + "/" + itemId.method_12832() + "/" + potionId.method_12832());
      }
    }
    return class_2960.method_60655(itemId.method_12836(),
        "brewing/" + itemId.method_12836() + "/" + itemId.method_12832());
  }

  // Unchecked casts of the accessors' wildcard holders.
  @SuppressWarnings("unchecked")
  private static class_6880<class_1792> castItem(class_6880<?> holder) {
    // Unchecked: a holder of another type only fails later, where its value is used.
    return (class_6880<class_1792>) holder;
  }

  @SuppressWarnings("unchecked")
  private static class_6880<class_1842> castPotion(class_6880<?> holder) {
    return (class_6880<class_1842>) holder;
  }

  /** Supplies extra brewing outputs for a (bottle, reagent) pair; ids come from {@link #idFor}. */
  public interface ExtraSource {
    void collect(class_1845 brewing, class_1799 bottle, class_1799 reagent, List<class_1799> out);
  }
}
