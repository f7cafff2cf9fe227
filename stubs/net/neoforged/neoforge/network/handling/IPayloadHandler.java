// Stand-in for NeoForge's payload handler.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {

  void handle(T payload, IPayloadContext context);
}
