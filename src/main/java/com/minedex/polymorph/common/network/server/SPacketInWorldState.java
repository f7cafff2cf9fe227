/*
 * Server-to-client packet with the choice state at a position: two ints named index and shown, the
 * provider key, and the options, each an id with an icon stack. handle passes the decoded packet
 * straight to ClientInWorldStates.apply.
 */
package com.minedex.polymorph.common.network.server;

import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.common.network.InWorldNetwork;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Sent by the server with the in-world choice state at a position.
 */
public record SPacketInWorldState(class_2338 pos, int index,
                                  class_2960 key, List<Option> options,
                                  int shown) implements class_8710 {

  public static final class_8710.class_9154<SPacketInWorldState> TYPE =
      new class_8710.class_9154<>(class_2960.method_60655(
          "polymorph", "inworld_state_" + InWorldNetwork.FORMAT));
  /**
   * Each option is written as its resource location, then its item stack, matching the argument
   * order of Option's constructor.
   */
  private static final class_9139<class_9129, Option> OPTION_CODEC =
      class_9139.method_56435(class_2960.field_48267,
          Option::id,
          class_1799.field_49268,
          Option::icon,
          Option::new);
  /**
   * This order fixes the wire layout: pos, index, key, options as a collection, shown. Reordering
   * it breaks decoding between sides that share the same packet id.
   */
  public static final class_9139<class_9129, SPacketInWorldState> STREAM_CODEC =
      class_9139.method_56906(class_2338.field_48404,
          SPacketInWorldState::pos, class_9135.field_48550, SPacketInWorldState::index,
          class_2960.field_48267,
          SPacketInWorldState::key,
          OPTION_CODEC.method_56433(class_9135.method_56363()),
          SPacketInWorldState::options, class_9135.field_48550, SPacketInWorldState::shown,
          SPacketInWorldState::new);

  public static void handle(SPacketInWorldState packet) {
    ClientInWorldStates.apply(packet);
  }

  @Nonnull
  @Override
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
