package com.minedex.polymorph.common.integration.sophisticatedcore;

import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;

import java.util.Map;

import net.minecraft.class_1703;
import net.minecraft.class_8786;

/**
 * Sophisticated Core — passes the selected recipe to the crafting upgrade containers of a
 * Sophisticated menu.
 */
public class SophisticatedCoreModule extends AbstractCompatibilityModule {

  /**
   * Matched by class-name prefix, so any menu class under this package counts.
   */
  private static final String MENU_PREFIX = "net.p3pp3rf1y.sophisticated";

  public static boolean isSophisticatedMenu(Object menu) {
    return menu != null && menu.getClass().getName().startsWith(MENU_PREFIX);
  }

  @Override
  protected boolean selectRecipe(class_1703 containerMenu,
                                 class_8786<?> recipe) {

    if (!isSophisticatedMenu(containerMenu)) {
      return false;
    }
    boolean selected = false;

    // InvocationTargetException is also a ReflectiveOperationException, so failures thrown by
    // getUpgradeContainers end up here too.
    try {
      // Resolved reflectively against the menu's runtime class.
      Object containers =
          containerMenu.getClass().getMethod("getUpgradeContainers").invoke(containerMenu);

      // Anything other than a Map is ignored and leaves selected false.
      if (containers instanceof Map<?, ?> map) {

        for (Object container : map.values()) {

          if (container instanceof SophisticatedCraftingContainer crafting) {
            // Every crafting upgrade is offered the recipe. |= does not short-circuit and is true
            // if any upgrade accepted.
            selected |= crafting.polymorph$select(recipe);
          }
        }
      }
    } catch (ReflectiveOperationException e) {
      // the menu exposes no upgrade containers
    }
    return selected;
  }
}
