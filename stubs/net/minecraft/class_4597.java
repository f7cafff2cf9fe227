// Stand-in for Minecraft's MultiBufferSource (intermediary class_4597): a vertex consumer per render type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
  class_4588 getBuffer(class_1921 type);

  // Keeps each render type's recorded vertices; counts endBatch calls.
  class class_4598 implements class_4597 {
    public final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
    public int batchesEnded;

    @Override public class_4588 getBuffer(class_1921 type) { return buffers.computeIfAbsent(type, t -> new class_4588()); }

    public void method_22993() { batchesEnded++; }
  }
}
