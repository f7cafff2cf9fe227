/*
 * Checks per-slot recipe picks on a campfire, reached through the in-world provider for the
 * campfire block. choices lists the options for one filled slot, pick stores an id under that
 * slot's key, and cook asks the recipe manager what the slot's stack cooks into for this campfire.
 * The constructor adds three beef recipes, the first of which has an empty result.
 */
package com.minedex.polymorph.common.capability;

import static com.minedex.polymorph.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.common.inworld.InWorldServer;
import java.util.Arrays;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CampfireRecipeDataTest {
  static final class_2960 AA = class_2960.method_60655("aa", "beef_to_jerky"), ZZ = class_2960.method_60655("zz", "beef_to_steak");
  static final class_2338 P = new class_2338(0, 0, 0);
  final class_3218 level = new class_3218();
  final class_3924 fire;
  final CampfireRecipeData data;
  /**
   * The provider registered for the campfire block; its store keeps picks by the key that choices
   * returns.
   */
  final IInWorldProvider prov = InWorldServer.provider(class_2246.field_17350);

  CampfireRecipeDataTest() {
    load();
    // empty result, added first: not an option, nor the first found
    level.method_8433().add(class_2960.method_60655("mm", "beef_to_air"), new class_3920(class_1856.of(item("beef")), class_1799.field_8037));
    campfireRecipe(level, "zz", "beef", "steak");
    campfireRecipe(level, "aa", "beef", "jerky");
    fire = campfire(level, P, class_2350.NORTH);
    data = (CampfireRecipeData) PolymorphApi.getInstance().getBlockEntityRecipeData(fire);
  }

  void fill(int slot) { fire.method_17505().set(slot, stack("beef")); }

  Choices choices(int slot) { return prov.choices(level, P, fire.method_11010(), slot); }

  class_2960 cook(int slot) {
    // The get() call fails the test when no recipe matches the slot's stack.
    return PolymorphApi.getInstance().getRecipeManager().getBlockEntityRecipe(class_3956.field_17549,
        new class_9696(fire.method_17505().get(slot)), level, fire).get().comp_1932();
  }

  void pick(int slot, class_2960 id) { prov.store().set(level, P, choices(slot).key(), id); }

  @Test
  void slotChoicesAndPicks() {
    fill(0);
    fill(1);
    Choices c = choices(1);
    // aa is listed before zz although zz was added first; the mm recipe with the empty result is
    // left out.
    assertEquals(List.of(AA, ZZ), c.options().stream().map(Option::id).toList());
    // The current entry is zz, the first matching recipe with a real result.
    assertEquals(ZZ, c.current());
    // An empty slot has no choices at all.
    assertNull(choices(2));
    int changes = fire.changes;
    pick(1, AA);
    // Storing a pick has to change the campfire's change counter.
    assertTrue(fire.changes > changes);
    pick(0, ZZ);
    // equal stacks, each slot cooks its own pick
    assertEquals(List.of(ZZ, AA), List.of(cook(0), cook(1)));
    pick(0, AA);
    pick(1, ZZ);
    assertEquals(List.of(AA, ZZ), List.of(cook(0), cook(1)));
  }

  @Test
  void unpickedSlotCooksShownCurrent() {
    fill(0);
    assertEquals(choices(0).current(), cook(0));
  }

  @Test
  void syncForgetsEmptiedSlots() {
    fill(0);
    fill(1);
    data.setSlotPick(0, AA);
    data.setSlotPick(1, AA);
    // The first sync reports a change and the second reports none. Emptying slot 1 makes the next
    // sync report a change and drop that slot's pick.
    assertTrue(data.syncSlots());
    assertFalse(data.syncSlots());
    fire.method_17505().set(1, class_1799.field_8037);
    assertTrue(data.syncSlots());
    assertEquals(Arrays.asList(AA, null), List.of(0, 1).stream().map(data::getSlotPick).toList());
  }

  @Test
  void nbtRoundTrip() {
    data.setSlotPick(0, AA);
    data.setSlotPick(2, ZZ);
    data.chooseRecipe(ZZ);
    CampfireRecipeData back = (CampfireRecipeData) PolymorphApi.getInstance()
        .getBlockEntityRecipeData(campfire(level, new class_2338(9, 0, 0), class_2350.NORTH));
    back.setSlotPick(1, AA);
    back.setSlotPick(3, AA);
    // Reading replaces the existing picks instead of merging: slots 1 and 3, set before the read,
    // come back null.
    back.readNBT(level.method_30349(), data.writeNBT(level.method_30349()));
    assertEquals(Arrays.asList(AA, null, ZZ, null), List.of(0, 1, 2, 3).stream().map(back::getSlotPick).toList());
    assertEquals(ZZ, back.getChosenRecipeId());
  }
}
