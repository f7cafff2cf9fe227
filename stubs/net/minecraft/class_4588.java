// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): records each vertex's posed position and colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4588 {
  public final List<Vector3f> positions = new ArrayList<>();
  public final List<Integer> colors = new ArrayList<>();

  public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
    positions.add(pose.method_23761().transformPosition(new Vector3f(x, y, z)));
    return this;
  }

  public class_4588 method_39415(int argb) {
    colors.add(argb);
    return this;
  }

  /**
   * UV, overlay, light and normal are ignored here, unlike Minecraft, which writes each of them
   * into the vertex.
   */
  public class_4588 method_22913(float u, float v) { return this; }

  public class_4588 method_22922(int overlay) { return this; }

  public class_4588 method_60803(int light) { return this; }

  public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) { return this; }
}
