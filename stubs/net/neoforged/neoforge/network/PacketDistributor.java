// Stand-in for NeoForge's PacketDistributor: carries each payload as bytes through its registered
// codec between the server and the one client stand-in, and calls the registered handler there.
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {

  // The server player the client stand-in is connected as; packets to other players go nowhere.
  public static class_3222 connected;

  private PacketDistributor() {
  }

  public static void sendToPlayer(class_3222 player, class_8710 payload) {

    if (player == connected) {
      deliver(PayloadRegistrar.TO_CLIENT, payload, class_310.method_1551().field_1724);
    }
  }

  public static void sendToServer(class_8710 payload) {
    deliver(PayloadRegistrar.TO_SERVER, payload, connected);
  }

  @SuppressWarnings("unchecked")
  private static <T extends class_8710> void deliver(Map<class_2960, PayloadRegistrar.Registration<?>> registry,
                                                     T payload, class_1657 receiver) {
    PayloadRegistrar.Registration<T> registration =
        (PayloadRegistrar.Registration<T>) registry.get(payload.method_56479().comp_2242());

    if (registration == null) {
      throw new IllegalStateException("no handler registered for " + payload.method_56479().comp_2242());
    }
    class_9129 buffer = new class_9129();
    registration.codec().encode(buffer, payload);
    registration.handler().handle(registration.codec().decode(buffer), () -> receiver);
  }
}
