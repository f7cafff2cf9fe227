// Stand-in for Minecraft's RecipeManager (intermediary class_1863): the recipes the host added, looked up by type and input.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public class class_1863 {
  private final List<class_8786<?>> recipes = new ArrayList<>();

  // Host side; an id added again replaces its recipe. Lookups answer in insertion order.
  public <T extends class_1860<?>> class_8786<T> add(class_2960 id, T recipe) {
    recipes.removeIf(h -> h.comp_1932().equals(id));
    class_8786<T> holder = new class_8786<>(id, recipe);
    recipes.add(holder);
    return holder;
  }

  @SuppressWarnings("unchecked")
  public <T> List<class_8786<T>> method_30027(class_3956<T> type) {
    List<class_8786<T>> out = new ArrayList<>();
    for (class_8786<?> holder : recipes) {
      if (((class_1860<?>) holder.comp_1933()).method_17716() == type) {
        out.add((class_8786<T>) holder);
      }
    }
    return out;
  }

  public <I extends class_9695, T extends class_1860<I>> List<class_8786<T>> method_17877(class_3956<T> type, I input, class_1937 level) {
    List<class_8786<T>> out = method_30027(type);
    out.removeIf(h -> !h.comp_1933().method_8115(input, level));
    return out;
  }

  public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 level) {
    return method_8132(type, input, level, null);
  }

  // The last recipe answers while it still matches the input, else the first match.
  public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 level,
      @Nullable class_8786<T> last) {
    if (last != null && last.comp_1933().method_8115(input, level)) {
      return Optional.of(last);
    }
    return method_17877(type, input, level).stream().findFirst();
  }

  public Optional<class_8786<?>> method_8130(class_2960 id) {
    return recipes.stream().filter(h -> h.comp_1932().equals(id)).findFirst();
  }
}
