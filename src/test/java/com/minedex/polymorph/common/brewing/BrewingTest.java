/*
 * Checks BrewingCandidates from three sides: how a bottle becomes an id, how collect gathers,
 * orders and merges brewing outcomes, and how a brewing stand resolves to the pick stored for it.
 * The helpers register potions and items only when missing, so repeated names across tests resolve
 * to the same registry entries. The extra source and the current stand are static, so each test
 * that changes one restores it in a finally block.
 */
package com.minedex.polymorph.common.brewing;

import static com.minedex.polymorph.TestGame.*;
import static com.minedex.polymorph.common.brewing.BrewingCandidates.*;
import static org.junit.jupiter.api.Assertions.*;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BrewingTest {
  static final class_1799 SUGAR = stack("sugar");
  static final class_1856 SWEET = class_1856.of(item("sugar"));

  /**
   * Registries are global to the run, so an id is registered only on its first use.
   */
  static class_1842 potion(String ns, String n) {
    class_2960 id = class_2960.method_60655(ns, n);
    class_1842 p = class_7923.field_41179.method_10223(id);
    return p != null ? p : class_7923.field_41179.register(id, new class_1842());
  }

  static class_1799 bottle(String item, class_1842 p) { return class_1844.method_57400(item(item), class_6880.direct(p)); }

  static class_2960 id(String item, String p) { return idFor(bottle(item, potion("t", p))); }

  @Test
  void idForms() {
    // The id takes the potion's namespace, then brewing/, the item's namespace and path, and the
    // potion's path; a bottle without a potion uses the item's namespace and omits the potion
    // path.
    assertEquals("pn:brewing/test/potion/swift", idFor(bottle("potion", potion("pn", "swift"))).toString());
    assertEquals("test:brewing/test/potion", idFor(stack("potion")).toString());
  }

  @Test
  void collectOrderAndDedup() {
    class_1845 b = new class_1845();
    class_1842 awk = potion("t", "awkward");
    b.addPotionMix(awk, SWEET, potion("t", "swift"));
    b.addPotionMix(potion("t", "thick"), SWEET, potion("t", "thicker"));
    b.addPotionMix(awk, SWEET, potion("t", "slow"));
    b.addPotionMix(awk, SWEET, potion("t", "swift"));
    b.addContainerMix(item("splash"), SWEET, item("lingering"));
    b.addContainerMix(item("potion"), SWEET, item("splash"));
    class_1799 extra = new class_1799(item("potion"), 3);
    extra.set(class_9334.field_49651, new class_1844(Optional.of(class_6880.direct(potion("t", "slow")))));
    List<class_1799> asked = new ArrayList<>();
    ExtraSource old = extraSource;
    // Records each bottle it is asked about and adds a three-count slow bottle and a plain elixir
    // to every result.
    extraSource = (br, bottle, reagent, out) -> {
      asked.add(bottle);
      out.add(extra);
      out.add(stack("elixir"));
    };
    try {
      class_1799 awkBottle = bottle("potion", awk);
      List<IRecipePair> got = collect(b, SUGAR, awkBottle);
      // Four ids come from six mixes and two extras. The thick mix and the splash-to-lingering mix
      // do not fit this bottle, and the repeated swift mix and the slow mix merge with entries
      // already collected.
      assertEquals(List.of(id("potion", "slow"), idFor(stack("elixir")), id("splash", "awkward"), id("potion", "swift")),
          got.stream().map(IRecipePair::getResourceLocation).toList());
      // The kept slow entry has a count of 3, so the extra's stack wins over the mix's.
      assertEquals(3, got.get(0).getOutput().method_7947());
      assertSame(awkBottle, asked.get(0));
      // A potion bottle that holds no potion gets two candidates.
      assertEquals(2, collect(b, SUGAR, stack("potion")).size());
      asked.clear();
      // An empty reagent or an empty bottle gives an empty list without ever asking the extra
      // source.
      assertEquals(List.of(), collect(b, class_1799.field_8037, awkBottle));
      assertEquals(List.of(), collect(b, SUGAR, class_1799.field_8037));
      assertEquals(List.of(), asked);
    } finally {
      extraSource = old;
    }
  }

  @Test
  void standBrewsPick() {
    load();
    class_3218 level = new class_3218();
    class_1845 b = level.method_59547();
    class_1842 awk = potion("t", "awkward");
    b.addPotionMix(awk, SWEET, potion("t", "swift"));
    b.addPotionMix(awk, SWEET, potion("t", "slow"));
    b.addPotionMix(awk, class_1856.of(item("salt")), potion("t", "salty"));
    class_2589 stand = new class_2589(new class_2338(0, 0, 0), class_2246.field_10333.method_9564());
    level.setBlockEntity(stand);
    class_1799 bottle = bottle("potion", awk);
    setCurrentStand(stand);
    try {
      // With nothing chosen, the stand brews swift, from the first mix added for this reagent.
      assertEquals(id("potion", "swift"), idFor(resolveForCurrentStand(b, SUGAR, bottle)));
      PolymorphApi.getInstance().getBlockEntityRecipeData(stand).chooseRecipe(id("potion", "slow"));
      assertEquals(id("potion", "slow"), idFor(resolveForCurrentStand(b, SUGAR, bottle)));
      assertNull(resolveForCurrentStand(b, stack("salt"), bottle));
      // After the stand's method_11012 call, the lookup for it returns null.
      stand.method_11012();
      assertNull(resolveForCurrentStand(b, SUGAR, bottle));
    } finally {
      setCurrentStand(null);
    }
  }
}
