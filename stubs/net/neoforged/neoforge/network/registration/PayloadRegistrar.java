// Stand-in for NeoForge's payload registrar: keeps each payload type's codec and handler, per
// direction, for PacketDistributor.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Fills static per-direction maps keyed by payload id, replacing any earlier entry; the version is
 * stored but never read, while NeoForge uses it in negotiation.
 */
public class PayloadRegistrar {

  public record Registration<T extends class_8710>(class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
  }

  public static final Map<class_2960, Registration<?>> TO_SERVER = new ConcurrentHashMap<>();
  public static final Map<class_2960, Registration<?>> TO_CLIENT = new ConcurrentHashMap<>();

  private final String version;

  public PayloadRegistrar(String version) {
    this.version = version;
  }

  public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type,
      class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
    TO_SERVER.put(type.comp_2242(), new Registration<>(codec, handler));
    return this;
  }

  public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type,
      class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
    TO_CLIENT.put(type.comp_2242(), new Registration<>(codec, handler));
    return this;
  }
}
