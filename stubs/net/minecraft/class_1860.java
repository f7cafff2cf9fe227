// Stand-in for Minecraft's Recipe (intermediary class_1860): matches an input and assembles a result.
package net.minecraft;

public interface class_1860<I extends class_9695> {
  boolean method_8115(I input, class_1937 level);

  class_1799 method_59982(I input, class_7225.class_7874 registries);

  class_3956<?> method_17716();
}
