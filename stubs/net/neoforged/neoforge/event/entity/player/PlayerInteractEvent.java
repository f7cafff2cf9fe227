// Stand-in for NeoForge's player interaction events: the left click (attack) on a block.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {

  private final class_1657 player;
  private final class_2338 pos;

  protected PlayerInteractEvent(class_1657 player, class_2338 pos) {
    this.player = player;
    this.pos = pos;
  }

  public class_1657 getEntity() {
    return player;
  }

  public class_2338 getPos() {
    return pos;
  }

  public class_1937 getLevel() {
    return player.method_37908();
  }

  public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {

    /**
     * Carries no hand, face or click action, all of which the NeoForge event also reports.
     */
    public LeftClickBlock(class_1657 player, class_2338 pos) {
      super(player, pos);
    }
  }
}
