package com.minedex.polymorph.api.inworld;

import com.minedex.polymorph.common.inworld.InWorldSavedData;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;

/**
 * Where the option picked for a choice key at a position is kept.
 */
public interface IChoiceStore {

  /**
   * Picks saved with the level, per position and key.
   */
  IChoiceStore LEVEL = InWorldSavedData.STORE;

  @Nullable
  class_2960 get(class_1937 level, class_2338 pos, class_2960 id);

  void set(class_1937 level, class_2338 pos, class_2960 id, class_2960 optionId);
}
