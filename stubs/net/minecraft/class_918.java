// Stand-in for Minecraft's ItemRenderer (intermediary class_918): records the stacks it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_918 {
  public final List<class_1799> drawn = new ArrayList<>();

  public void method_23178(class_1799 stack, class_811 context, int light, int overlay, class_4587 poseStack,
                           class_4597 buffers, class_1937 level, int seed) {
    drawn.add(stack);
  }
}
