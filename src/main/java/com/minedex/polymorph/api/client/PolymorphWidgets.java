/*
 * Holds selector widget factories in a single shared registry. getWidget asks each factory in the
 * order it was registered and returns the first widget that is not null, so an earlier factory
 * takes precedence for any screen it answers. Because the list is copy-on-write, a factory can be
 * added while a lookup is iterating.
 */
package com.minedex.polymorph.api.client;

import com.minedex.polymorph.api.client.base.PersistentRecipesWidget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.class_465;

/**
 * The recipe selector widgets of container screens: each registered factory answers a widget for
 * the screens it knows, or null.
 */
public final class PolymorphWidgets {

  private static final PolymorphWidgets INSTANCE = new PolymorphWidgets();

  private final List<Function<class_465<?>, PersistentRecipesWidget>> factories = new CopyOnWriteArrayList<>();

  private PolymorphWidgets() {
  }

  public static PolymorphWidgets getInstance() {
    return INSTANCE;
  }

  public void registerWidget(Function<class_465<?>, PersistentRecipesWidget> factory) {
    this.factories.add(factory);
  }

  @Nullable
  public PersistentRecipesWidget getWidget(class_465<?> screen) {

    // A null answer means the factory doesn't handle this screen, so the next one is asked; if
    // none answers, the screen has no selector.
    for (Function<class_465<?>, PersistentRecipesWidget> factory : this.factories) {
      PersistentRecipesWidget widget = factory.apply(screen);

      if (widget != null) {
        return widget;
      }
    }
    return null;
  }
}
