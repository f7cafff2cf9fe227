// Stand-in for Minecraft's Level (intermediary class_1937): block states and block entities by position (missing =
// air), loaded chunks, game time, recipes and brewing.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class class_1937 {
  public static final class_5321<class_1937> OVERWORLD = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
  private final Map<class_2338, class_2680> states = new HashMap<>();
  final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
  private final Set<Long> loadedChunks = new HashSet<>();
  private final class_5321<class_1937> dimension;
  private final boolean client;
  private final class_7225.class_7874 registries = new class_7225.class_7874() {
  };
  public class_1863 recipeManager = new class_1863();
  public class_1845 potionBrewing = new class_1845();
  public long gameTime;

  protected class_1937(class_5321<class_1937> dimension, boolean client) {
    this.dimension = dimension;
    this.client = client;
  }

  public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

  public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

  // Loads the chunk; a block entity stays only while its block does.
  public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
    // Flags are ignored, so no neighbors are updated. The result is true even when the state does
    // not change, and no block entity is made for a new entity block. Minecraft returns false for
    // an unchanged state and creates that block entity.
    setChunkLoaded(new class_1923(pos), true);
    if (state.method_26204() == class_2246.field_10124) {
      states.remove(pos);
    } else {
      states.put(pos, state);
    }
    class_2586 be = blockEntities.get(pos);
    if (be != null && be.method_11010().method_26204() == state.method_26204()) {
      be.state = state;
    } else if (be != null) {
      blockEntities.remove(pos).method_11012();
    }
    return true;
  }

  // Host side: places the block entity and its block state.
  public void setBlockEntity(class_2586 be) {
    method_8652(be.method_11016(), be.method_11010(), 3);
    class_2586 old = blockEntities.put(be.method_11016(), be);
    if (old != null && old != be) {
      old.method_11012();
    }
    be.level = this;
    be.method_10996();
  }

  public void setChunkLoaded(class_1923 chunk, boolean loaded) {
    if (loaded) {
      loadedChunks.add(chunk.method_8324());
    } else {
      loadedChunks.remove(chunk.method_8324());
    }
  }

  public boolean method_8477(class_2338 pos) { return loadedChunks.contains(class_1923.method_37232(pos)); }

  public class_2818 method_8500(class_2338 pos) { return new class_2818(this, new class_1923(pos)); }

  public boolean method_8608() { return client; }

  public class_1863 method_8433() { return recipeManager; }

  public class_7225.class_7874 method_30349() { return registries; }

  public class_5321<class_1937> method_27983() { return dimension; }

  public long method_8510() { return gameTime; }

  public class_1845 method_59547() { return potionBrewing; }

  // NeoForge's capability lookup: the block entity at pos when it is the handler.
  public <T, C> T getCapability(net.neoforged.neoforge.capabilities.BlockCapability<T, C> cap, class_2338 pos, C context) {
    return cap.type().isInstance(method_8321(pos)) ? cap.type().cast(method_8321(pos)) : null;
  }
}
