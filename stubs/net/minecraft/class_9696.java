// Stand-in for Minecraft's SingleRecipeInput (intermediary class_9696): a one-stack recipe input.
package net.minecraft;

public record class_9696(class_1799 comp_2676) implements class_9695 {
  @Override public class_1799 method_59984(int index) {
    if (index != 0) {
      throw new IllegalArgumentException("No slot " + index);
    }
    return comp_2676;
  }

  @Override public int method_59983() { return 1; }
}
