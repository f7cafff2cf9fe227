// Stand-in for NeoForge's client connection events: leaving the server.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {

  public static class LoggingOut extends ClientPlayerNetworkEvent {
  }
}
