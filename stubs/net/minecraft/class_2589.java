// Stand-in for Minecraft's BrewingStandBlockEntity (intermediary class_2589): slots 0-2 bottles, 3 reagent, 4 fuel;
// brews at once, without brew time or fuel.
package net.minecraft;

public class class_2589 extends class_2586 implements class_1263 {
  private static final class_2591<class_2589> TYPE = new class_2591<>();
  private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);

  public class_2589(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

  @Override public class_1799 method_5438(int slot) { return items.get(slot); }

  @Override public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); }

  @Override public int method_5439() { return items.size(); }

  // Each bottle goes through the level's brewing; when any changed, one reagent is used up.
  public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2589 stand) {
    class_1799 reagent = stand.items.get(3);
    if (reagent.method_7960()) {
      return;
    }
    boolean brewed = false;
    for (int i = 0; i < 3; i++) {
      class_1799 bottle = stand.items.get(i), out = level.method_59547().mix(reagent, bottle);
      if (out != bottle) {
        stand.items.set(i, out);
        brewed = true;
      }
    }
    if (brewed) {
      reagent.shrink(1);
      stand.method_5431();
    }
  }
}
