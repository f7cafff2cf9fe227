// Stand-in for Minecraft's LevelChunk (intermediary class_2818): a view of one chunk of a level.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2818 {
  private final class_1937 level;
  private final class_1923 pos;

  public class_2818(class_1937 level, class_1923 pos) {
    this.level = level;
    this.pos = pos;
  }

  public Map<class_2338, class_2586> method_12214() {
    Map<class_2338, class_2586> inChunk = new LinkedHashMap<>();
    level.blockEntities.forEach((p, be) -> {
      if (class_1923.method_37232(p) == pos.method_8324()) {
        inChunk.put(p, be);
      }
    });
    return inChunk;
  }

  public class_1923 method_12004() { return pos; }
}
