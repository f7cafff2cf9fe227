// Stand-in for Minecraft's ShapelessRecipe (intermediary class_1869): a crafting recipe whose ingredients may lie anywhere.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1869 implements class_1860<class_9694> {
  private final List<class_1856> ingredients;
  private final class_1799 result;

  public class_1869(List<class_1856> ingredients, class_1799 result) {
    this.ingredients = List.copyOf(ingredients);
    this.result = result;
  }

  @Override public boolean method_8115(class_9694 input, class_1937 level) {
    List<class_1799> items = new ArrayList<>();
    for (int i = 0; i < input.method_59983(); i++) {
      if (!input.method_59984(i).method_7960()) {
        items.add(input.method_59984(i));
      }
    }
    return items.size() == ingredients.size() && fits(items, new boolean[items.size()], 0);
  }

  // Gives item i each free ingredient that takes it, backing off when the rest cannot be placed.
  private boolean fits(List<class_1799> items, boolean[] used, int i) {
    if (i == items.size()) {
      return true;
    }
    for (int j = 0; j < used.length; j++) {
      if (!used[j] && ingredients.get(j).method_8093(items.get(i))) {
        used[j] = true;
        if (fits(items, used, i + 1)) {
          return true;
        }
        used[j] = false;
      }
    }
    return false;
  }

  @Override public class_1799 method_59982(class_9694 input, class_7225.class_7874 registries) { return result.method_7972(); }

  @Override public class_3956<?> method_17716() { return class_3956.field_17545; }
}
