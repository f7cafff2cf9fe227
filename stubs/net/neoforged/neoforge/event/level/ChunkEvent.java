// Stand-in for NeoForge's chunk events: a chunk unloaded from a level, on either side.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {

  private final class_1937 level;
  private final class_2818 chunk;

  protected ChunkEvent(class_1937 level, class_2818 chunk) {
    this.level = level;
    this.chunk = chunk;
  }

  public class_1937 getLevel() {
    return level;
  }

  public class_2818 getChunk() {
    return chunk;
  }

  public static class Unload extends ChunkEvent {

    public Unload(class_1937 level, class_2818 chunk) {
      super(level, chunk);
    }
  }
}
