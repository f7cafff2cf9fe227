// Stand-in for NeoForge's payload context: the player on the receiving side.
package net.neoforged.neoforge.network.handling;

import net.minecraft.class_1657;

public interface IPayloadContext {

  class_1657 player();
}
