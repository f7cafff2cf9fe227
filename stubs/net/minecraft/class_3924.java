// Stand-in for Minecraft's CampfireBlockEntity (intermediary class_3924): four cooking slots, food placing and a cook tick.
package net.minecraft;

import java.util.Optional;

public class class_3924 extends class_2586 {
  private static final class_2591<class_3924> TYPE = new class_2591<>();
  private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
  private final int[] progress = new int[4], cookTime = new int[4];

  public class_3924(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

  public class_2371<class_1799> method_17505() { return items; }

  public Optional<class_8786<class_3920>> getCookableRecipe(class_1799 stack) {
    class_1937 level = method_10997();
    return level == null ? Optional.empty() : level.method_8433().method_8132(class_3956.field_17549, new class_9696(stack), level);
  }

  // Takes one item off the stack into the first empty slot.
  public boolean placeFood(class_1309 entity, class_1799 stack, int cookTime) {
    for (int i = 0; i < 4 && !stack.method_7960(); i++) {
      if (items.get(i).method_7960()) {
        class_1799 one = stack.method_7972();
        one.count = 1;
        stack.shrink(1);
        items.set(i, one);
        progress[i] = 0;
        this.cookTime[i] = cookTime;
        method_5431();
        return true;
      }
    }
    return false;
  }

  // A slot whose time is up takes its recipe's result (or keeps its item when none matches) and stops cooking.
  public static void cookTick(class_1937 level, class_2338 pos, class_2680 state, class_3924 campfire) {
    for (int i = 0; i < 4; i++) {
      class_1799 stack = campfire.items.get(i);
      if (stack.method_7960() || campfire.progress[i] < 0 || ++campfire.progress[i] < campfire.cookTime[i]) {
        continue;
      }
      class_9696 input = new class_9696(stack);
      campfire.items.set(i, campfire.getCookableRecipe(stack)
          .map(h -> h.comp_1933().method_59982(input, level.method_30349())).orElse(stack));
      campfire.progress[i] = -1;
      campfire.method_5431();
    }
  }
}
