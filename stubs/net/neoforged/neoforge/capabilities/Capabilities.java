// Stand-in for NeoForge's Capabilities: the blocks' fluid handler capability.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public final class Capabilities {
  public static final class FluidHandler {
    public static final BlockCapability<IFluidHandler, net.minecraft.class_2350> BLOCK =
        new BlockCapability<>(IFluidHandler.class);
  }
}
