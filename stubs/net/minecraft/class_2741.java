// Stand-in for Minecraft's BlockStateProperties (intermediary class_2741): the shared state properties.
package net.minecraft;

import java.util.List;

public final class class_2741 {
  public static final class_2769<class_2350> field_12481 = new class_2769<>("facing",
      List.of(class_2350.NORTH, class_2350.SOUTH, class_2350.WEST, class_2350.EAST));
}
