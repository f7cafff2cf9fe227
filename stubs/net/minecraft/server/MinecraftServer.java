// Stand-in for Minecraft's MinecraftServer: only its tick count.
package net.minecraft.server;

public class MinecraftServer {
  public int tickCount;

  public int method_3780() { return tickCount; }
}
