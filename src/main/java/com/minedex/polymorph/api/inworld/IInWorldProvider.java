package com.minedex.polymorph.api.inworld;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * Gives a block its in-world indicators: how many, what each offers and where each sits.
 */
public interface IInWorldProvider {

  default int count(class_2680 state) {
    return 1;
  }

  @Nullable
  Choices choices(class_3218 level, class_2338 pos, class_2680 state);

  @Nullable
  default Choices choices(class_3218 level, class_2338 pos, class_2680 state, int index) {
    return choices(level, pos, state);
  }

  IndicatorSpot spot(class_2680 state);

  default IndicatorSpot spot(class_2680 state, int index) {
    return spot(state);
  }

  default IChoiceStore store() {
    return IChoiceStore.LEVEL;
  }

  /**
   * Told of the option now shown, on the server after a cycle and on the client when a state
   * arrives.
   */
  default void onSelected(class_1937 level, class_2338 pos, class_2960 key, class_2960 optionId) {
  }
}
