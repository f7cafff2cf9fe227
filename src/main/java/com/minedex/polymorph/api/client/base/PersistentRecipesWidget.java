package com.minedex.polymorph.api.client.base;

import net.minecraft.class_1735;
import net.minecraft.class_465;

/**
 * The recipe selector shown beside a menu's output slot.
 */
public abstract class PersistentRecipesWidget {

  protected final class_465<?> screen;

  protected PersistentRecipesWidget(class_465<?> screen) {
    this.screen = screen;
  }

  public abstract class_1735 getOutputSlot();
}
