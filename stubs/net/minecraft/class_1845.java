// Stand-in for Minecraft's PotionBrewing (intermediary class_1845): container and potion mixes; answers the
// brewing accessors with field getters, as the applied accessor mixin would.
package net.minecraft;

import com.minedex.polymorph.mixin.core.AccessorPotionBrewing;
import com.minedex.polymorph.mixin.core.AccessorPotionMix;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1845 implements AccessorPotionBrewing {
  private final List<class_1846<class_1792>> containerMixes = new ArrayList<>();
  private final List<class_1846<class_1842>> potionMixes = new ArrayList<>();

  /**
   * Mixes are added straight to the lists, with no check that the items are potion containers;
   * Minecraft's brewing builder rejects a non-potion item.
   */
  public void addContainerMix(class_1792 from, class_1856 ingredient, class_1792 to) {
    containerMixes.add(new class_1846<>(class_6880.direct(from), ingredient, class_6880.direct(to)));
  }

  public void addPotionMix(class_1842 from, class_1856 ingredient, class_1842 to) {
    potionMixes.add(new class_1846<>(class_6880.direct(from), ingredient, class_6880.direct(to)));
  }

  @Override public List<?> getContainerMixes() { return containerMixes; }

  @Override public List<?> getPotionMixes() { return potionMixes; }

  // The first matching mix's output (container mixes first), or the source itself when none matches.
  public class_1799 mix(class_1799 ingredient, class_1799 source) {
    Optional<class_6880<class_1842>> potion = source.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378();
    if (source.method_7960() || potion.isEmpty()) {
      return source;
    }
    for (class_1846<class_1792> mix : containerMixes) {
      if (source.method_41406(mix.from) && mix.ingredient.method_8093(ingredient)) {
        return class_1844.method_57400(mix.to.comp_349(), potion.get());
      }
    }
    for (class_1846<class_1842> mix : potionMixes) {
      if (mix.from.method_55838(potion.get()) && mix.ingredient.method_8093(ingredient)) {
        return class_1844.method_57400(source.method_7909(), mix.to);
      }
    }
    return source;
  }

  public record class_1846<T>(class_6880<T> from, class_1856 ingredient, class_6880<T> to) implements AccessorPotionMix {
    @Override public class_6880<?> getFrom() { return from; }

    @Override public class_1856 getIngredient() { return ingredient; }

    @Override public class_6880<?> getTo() { return to; }
  }
}
