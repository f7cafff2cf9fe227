/*
 * Client-to-server packet carrying a block position and an index. Its codec writes pos then index,
 * and handle passes both to InWorldServer.cycle for the sending player.
 */
package com.minedex.polymorph.common.network.client;

import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.network.InWorldNetwork;

import javax.annotation.Nonnull;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Sent by the client to cycle the in-world choice at a position.
 */
public record CPacketInWorldCycle(class_2338 pos, int index) implements class_8710 {

  /**
   * The id ends in InWorldNetwork.FORMAT, giving "polymorph:inworld_cycle_1_5", so changing the
   * format changes the packet id.
   */
  public static final class_8710.class_9154<CPacketInWorldCycle> TYPE =
      new class_8710.class_9154<>(class_2960.method_60655(
          "polymorph", "inworld_cycle_" + InWorldNetwork.FORMAT));
  public static final class_9139<class_2540, CPacketInWorldCycle> STREAM_CODEC =
      class_9139.method_56435(class_2338.field_48404,
          CPacketInWorldCycle::pos, class_9135.field_48550, CPacketInWorldCycle::index,
          CPacketInWorldCycle::new);

  /**
   * A null player makes this a no-op, and the index is forwarded without checks, so range handling
   * rests with InWorldServer.cycle.
   */
  public static void handle(CPacketInWorldCycle packet, class_3222 player) {

    if (player != null) {
      InWorldServer.cycle(player, packet.pos, packet.index);
    }
  }

  @Nonnull
  @Override
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
