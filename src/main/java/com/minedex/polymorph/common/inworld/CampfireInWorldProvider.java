/*
 * Exposes a campfire's four cooking slots as four separate indicator slots, each with its own key
 * "polymorph:campfire_slot_N". Every lookup goes through recipeData, so a position without
 * campfire recipe data gives null choices and ignores writes. Choices for a slot come from that
 * recipe data. Picks are read and written by the embedded store, which turns a key back into a
 * slot index with slotOf.
 */
package com.minedex.polymorph.common.inworld;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.api.inworld.IChoiceStore;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.IndicatorSpot;
import com.minedex.polymorph.common.capability.CampfireRecipeData;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * {@link IInWorldProvider} driving the four cooking-slot indicators of a campfire; the chosen
 * recipe is stored in the campfire's {@link CampfireRecipeData}.
 */
public class CampfireInWorldProvider implements IInWorldProvider {

  private static final int SLOTS = 4;
  /**
   * KEYS[i] is the key of slot i, and slotOf depends on that index match to turn a key back into
   * its slot.
   */
  private static final class_2960[] KEYS = new class_2960[SLOTS];
  /**
   * Base spot before any turning; spot(state, index) turns it for each slot.
   */
  private static final IndicatorSpot SPOT = IndicatorSpot.onFrontFace(0.825F, 0.125F, 0.125F);

  static {
    for (int i = 0; i < SLOTS; i++) {
      KEYS[i] = class_2960.method_60655("polymorph", "campfire_slot_" + i);
    }
  }

  /**
   * Picks are kept in the campfire's own recipe data rather than in a level-wide store.
   */
  private final IChoiceStore store = new IChoiceStore() {

    @Override
    @Nullable
    public class_2960 get(class_1937 level, class_2338 pos, class_2960 id) {
      CampfireRecipeData data = recipeData(level, pos);
      int slot = slotOf(id);
      // A key that is not a slot key (slotOf gives -1), or a missing campfire, reads as no pick.
      return data == null || slot < 0 ? null : data.getSlotPick(slot);
    }

    @Override
    public void set(class_1937 level, class_2338 pos, class_2960 id, class_2960 optionId) {
      CampfireRecipeData data = recipeData(level, pos);
      int slot = slotOf(id);

      // Writes for foreign keys or positions without campfire data are silently dropped.
      if (data != null && slot >= 0) {
        data.setSlotPick(slot, optionId);
        // mark the campfire changed so the new selection is saved
        data.getOwner().method_5431();
      }
    }
  };

  @Override
  public int count(class_2680 state) {
    // The count does not depend on the state: it is always four.
    return SLOTS;
  }

  @Override
  @Nullable
  public Choices choices(class_3218 level, class_2338 pos, class_2680 state) {
    return choices(level, pos, state, 0);
  }

  @Override
  @Nullable
  public Choices choices(class_3218 level, class_2338 pos, class_2680 state, int index) {
    CampfireRecipeData data = recipeData(level, pos);
    // index must lie in 0..3, since KEYS holds one key per slot; InWorldServer.cycle checks it
    // against count() before calling.
    return data == null ? null : data.slotChoices(level, index, KEYS[index]);
  }

  @Override
  public IndicatorSpot spot(class_2680 state) {
    return spot(state, 0);
  }

  @Override
  public IndicatorSpot spot(class_2680 state, int index) {
    // each slot sits one quarter turn further around the campfire
    return SPOT.turned(index + 2);
  }

  @Override
  public IChoiceStore store() {
    return this.store;
  }

  /**
   * Linear scan over the four keys; it returns -1 for any other key.
   */
  private static int slotOf(class_2960 id) {

    for (int slot = 0; slot < SLOTS; slot++) {

      if (KEYS[slot].equals(id)) {
        return slot;
      }
    }
    return -1;
  }

  @Nullable
  private static CampfireRecipeData recipeData(class_1937 level, class_2338 pos) {
    class_2586 blockEntity = level.method_8321(pos);

    // Data is returned only when the block entity's recipe data is a CampfireRecipeData; no block
    // entity, or another data type, gives null.
    if (blockEntity != null &&
        PolymorphApi.getInstance().getBlockEntityRecipeData(blockEntity) instanceof CampfireRecipeData data) {
      return data;
    }
    return null;
  }
}
