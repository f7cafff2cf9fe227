/*
 * Checks how one recipe is chosen among three beef campfire recipes, for a block entity and for a
 * player. priority writes a recipePriority line to a temporary properties file and loads it. After
 * each test, loading a path with no file resets the setting. The order in which the recipes are
 * added sets the fallback when nothing is picked or ranked.
 */
package com.minedex.polymorph.common.capability;

import static com.minedex.polymorph.TestGame.*;
import static com.minedex.polymorph.common.priority.RecipePriority.*;
import static org.junit.jupiter.api.Assertions.*;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecipeChoiceTest {
  static final PolymorphApi API = PolymorphApi.getInstance();
  static final class_2960 AA = id("aa", "beef_to_jerky"), BB = id("bb", "beef_to_bacon"),
      ZZ = id("zz", "beef_to_steak"), GONE = id("xx", "gone");
  @TempDir
  Path dir;
  final class_3218 level = new class_3218();
  final class_9696 beef = new class_9696(stack("beef"));

  RecipeChoiceTest() {
    load();
    campfireRecipe(level, "zz", "beef", "steak");
    campfireRecipe(level, "aa", "beef", "jerky");
    campfireRecipe(level, "bb", "beef", "bacon");
  }

  static class_2960 id(String ns, String p) { return class_2960.method_60655(ns, p); }

  void priority(String list) throws Exception {
    load(Files.writeString(dir.resolve("p.properties"), "recipePriority=" + list));
  }

  @AfterEach
  void restore() { load(Path.of("no-such-file")); }

  @Test
  void packRanks() throws Exception {
    // Spaces are trimmed and empty entries skipped, so bb ranks 0, aa ranks 1, and the unlisted zz
    // gets Integer.MAX_VALUE.
    priority(" bb ,, aa,");
    assertEquals(List.of(0, 1, Integer.MAX_VALUE), List.of(packRank("bb"), packRank("aa"), packRank("zz")));
  }

  @Test
  void blockEntityChoice() throws Exception {
    class_3924 fire = campfire(level, new class_2338(0, 0, 0), class_2350.NORTH);
    CampfireRecipeData data = (CampfireRecipeData) API.getBlockEntityRecipeData(fire);
    // the stack held up to the campfire, in no slot: the block-wide choice applies
    List<class_2960> got = new ArrayList<>();
    Runnable look = () -> got.add(API.getRecipeManager().getBlockEntityRecipe(class_3956.field_17549, beef, level, fire)
        .map(class_8786::comp_1932).orElse(null));
    look.run();
    priority("bb,aa");
    look.run();
    data.chooseRecipe(AA);
    look.run();
    // The list puts the chosen recipe first, then the priority order, then the rest.
    assertEquals(List.of(AA, BB, ZZ), data.getRecipesList().stream().map(IRecipePair::getResourceLocation).toList());
    data.chooseRecipe(GONE);
    look.run();
    // Trace: zz is first added with no ranking, bb leads the ranking, aa is chosen, and an unknown
    // id falls back to bb.
    assertEquals(List.of(ZZ, BB, AA, BB), got);
    assertTrue(API.getRecipeManager().getBlockEntityRecipe(class_3956.field_17549,
        new class_9696(stack("stone")), level, fire).isEmpty());
    fire.method_17505().set(0, stack("beef"));
    // A slot picked with an unknown id shows the top-ranked bb.
    assertEquals(BB, data.slotChoices(level, 0, GONE).current());
  }

  @Test
  void dataGoesWithItsBlockEntity() throws Exception {
    WeakReference<class_3924> fire = new WeakReference<>(new class_3924(new class_2338(0, 0, 0),
        class_2246.field_17350.method_9564()));
    assertNotNull(API.getBlockEntityRecipeData(fire.get()));
    // Up to 50 collections, 10 ms apart; the campfire is collected only if its recipe data does
    // not keep it reachable.
    for (int i = 0; i < 50 && fire.get() != null; i++) {
      System.gc();
      Thread.sleep(10);
    }
    assertNull(fire.get());
  }

  @Test
  void playerChoice() throws Exception {
    class_3222 pl = player(level);
    List<class_2960> got = new ArrayList<>();
    Runnable look = () -> got.add(API.getRecipeManager()
        .getPlayerRecipe(pl.field_7512, class_3956.field_17549, beef, level, pl).get().comp_1932());
    look.run();
    priority("bb,aa");
    look.run();
    for (class_2960 pick : List.of(AA, ZZ, AA, GONE)) {
      API.getPlayerRecipeData(pl).selectRecipe(pick);
      look.run();
    }
    // Trace: zz, then bb by rank, then aa, zz and aa as chosen. The unknown id keeps aa, where the
    // block entity fell back to the ranking.
    assertEquals(List.of(ZZ, BB, AA, ZZ, AA, AA), got);
  }
}
