// Stand-in for Minecraft's ChunkMap (intermediary class_3898): which players track which chunk.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3898 {
  private final Map<Long, Set<class_3222>> watchers = new HashMap<>();

  // No view distances here, so the boundary flag changes nothing.
  public List<class_3222> method_17210(class_1923 chunk, boolean boundaryOnly) {
    return new ArrayList<>(watchers.getOrDefault(chunk.method_8324(), Set.of()));
  }

  public void addWatcher(class_1923 chunk, class_3222 player) {
    watchers.computeIfAbsent(chunk.method_8324(), k -> new LinkedHashSet<>()).add(player);
  }

  public void removeWatcher(class_1923 chunk, class_3222 player) {
    watchers.getOrDefault(chunk.method_8324(), new LinkedHashSet<>()).remove(player);
  }
}
