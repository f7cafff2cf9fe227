/*
 * For a menu whose runtime class name exactly equals WORKBENCH and that has at least one slot,
 * selecting a recipe passes the first slot's inventory to method_7609 and returns true. Every
 * other menu returns false.
 */
package com.minedex.polymorph.common.integration.cyclic;

import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;

import net.minecraft.class_1703;
import net.minecraft.class_8786;

public class CyclicModule extends AbstractCompatibilityModule {

  private static final String WORKBENCH =
      "com.lothrazar.cyclic.block.workbench.ContainerWorkbench";

  @Override
  protected boolean selectRecipe(class_1703 containerMenu, class_8786<?> recipe) {

    if (containerMenu.getClass().getName().equals(WORKBENCH) && !containerMenu.field_7761.isEmpty()) {
      containerMenu.method_7609(containerMenu.field_7761.get(0).field_7871);
      return true;
    }
    return false;
  }
}
