// Stand-in for NeoForge's input events: a use/attack/pick key pressed in the world.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {

  public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {

    private final boolean attack;
    private boolean swingHand = true;

    /**
     * Built from an attack flag alone; the NeoForge event carries the key mapping and hand.
     */
    public InteractionKeyMappingTriggered(boolean attack) {
      this.attack = attack;
    }

    public boolean isAttack() {
      return attack;
    }

    public void setSwingHand(boolean swingHand) {
      this.swingHand = swingHand;
    }

    public boolean shouldSwingHand() {
      return swingHand;
    }
  }
}
