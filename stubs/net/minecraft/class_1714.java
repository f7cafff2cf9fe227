// Stand-in for Minecraft's CraftingMenu (intermediary class_1714): result slot 0 and a 3x3 grid in slots 1-9;
// a grid change recomputes the result from the level's crafting recipes.
package net.minecraft;

import javax.annotation.Nullable;

public class class_1714 extends class_1703 {
  private final class_1657 player;
  public final class_1715 craftSlots = new class_1715(this, 3, 3);
  public final class_1731 resultSlots = new class_1731();

  public class_1714(class_1657 player) {
    this.player = player;
    method_7621(new class_1734(resultSlots, 0, 90, 18));
    for (int i = 0; i < 9; i++) {
      method_7621(new class_1735(craftSlots, i, i % 3 * 18, i / 3 * 18));
    }
  }

  @Override public void method_7609(class_1263 container) {
    if (container == craftSlots) {
      method_17399(this, player.method_37908(), player, craftSlots, resultSlots, null);
    }
  }

  // The game's grid update; the last recipe, if it still matches, is preferred by the lookup.
  protected static void method_17399(class_1703 menu, class_1937 level, class_1657 player, class_8566 grid,
      class_1731 result, @Nullable class_8786<class_1869> recipe) {
    class_9694 input = grid.method_59961();
    result.method_5447(0, level.method_8433().method_8132(class_3956.field_17545, input, level, recipe)
        .map(h -> h.comp_1933().method_59982(input, level.method_30349())).orElse(class_1799.field_8037));
  }
}
