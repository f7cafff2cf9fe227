// Stand-in for NeoForge's server tick events: the end of a server tick.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {

  public static class Post extends ServerTickEvent {
  }
}
