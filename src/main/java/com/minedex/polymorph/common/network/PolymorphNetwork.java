package com.minedex.polymorph.common.network;

import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.common.network.client.CPacketInWorldCycle;
import com.minedex.polymorph.common.network.server.SPacketInWorldState;

import java.util.List;
import java.util.SortedSet;

import javax.annotation.Nullable;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The mod's packets: their registration with the loader and the sends the rest of the mod makes.
 */
public class PolymorphNetwork {

  public static void register(RegisterPayloadHandlersEvent event) {
    event.registrar(InWorldNetwork.FORMAT)
        .playToServer(CPacketInWorldCycle.TYPE, CPacketInWorldCycle.STREAM_CODEC,
            (packet, context) -> CPacketInWorldCycle.handle(packet, (class_3222) context.player()))
        .playToClient(SPacketInWorldState.TYPE, SPacketInWorldState.STREAM_CODEC,
            (packet, context) -> SPacketInWorldState.handle(packet));
  }

  public void sendInWorldStateS2C(class_3222 player, class_2338 pos, int index, class_2960 key,
                                  List<Option> options, int shown) {
    PacketDistributor.sendToPlayer(player, new SPacketInWorldState(pos, index, key, options, shown));
  }

  public void sendInWorldCycleC2S(class_2338 pos, int index) {
    PacketDistributor.sendToServer(new CPacketInWorldCycle(pos, index));
  }

  public void sendRecipesListS2C(class_3222 player, SortedSet<IRecipePair> recipes, @Nullable class_2960 selected) {
  }
}
