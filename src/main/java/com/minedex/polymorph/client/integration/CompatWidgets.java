/*
 * Registers a persistent-recipes widget factory for screens whose menu is an instance of
 * `menuClass`. The widget is built around the menu slot at index `outputSlot`.
 */
package com.minedex.polymorph.client.integration;

import com.minedex.polymorph.api.client.PolymorphWidgets;
import com.minedex.polymorph.api.client.base.PersistentRecipesWidget;

import net.minecraft.class_1703;
import net.minecraft.class_1735;

public class CompatWidgets {

  public static void registerPersistent(Class<?> menuClass, int outputSlot) {
    PolymorphWidgets.getInstance()
        .registerWidget(containerScreen -> {
          class_1703 menu = containerScreen.method_17577();
          // The size check keeps `get` from failing when a menu of this class has fewer slots than
          // `outputSlot`. Such screens get null instead of a widget.
          if (menuClass.isInstance(menu) && menu.field_7761.size() > outputSlot) {
            // The slot is looked up once, when the widget is created, and the widget keeps
            // returning that same slot object.
            class_1735 output = menu.field_7761.get(outputSlot);
            return new PersistentRecipesWidget(containerScreen) {
              @Override
              public class_1735 getOutputSlot() {
                return output;
              }
            };
          }
          return null;
        });
  }
}
