// Stand-in for Minecraft's ServerPlayer (intermediary class_3222): a player on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
  public final MinecraftServer field_13995;

  public class_3222(class_3218 level, MinecraftServer server) {
    super(level);
    field_13995 = server;
  }

  public class_3218 method_51469() { return (class_3218) method_37908(); }

  /**
   * Measures to block centre; Minecraft measures to its box.
   */
  public boolean method_56093(class_2338 pos, double margin) {
    double reach = method_55754() + margin;
    return method_33571().method_1025(pos.method_46558()) <= reach * reach;
  }
}
