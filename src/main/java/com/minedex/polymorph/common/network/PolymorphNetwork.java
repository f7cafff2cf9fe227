/*
 * Registers the mod's four payloads with NeoForge under InWorldNetwork.FORMAT and wraps each send.
 * Two packets go from client to server, and their handlers get the sending player cast to
 * class_3222; the other two go from server to client. sendRecipesListS2C turns any collection of
 * pairs into RecipePair records plus the position of the selected pair.
 */
package com.minedex.polymorph.common.network;

import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.common.network.client.CPacketInWorldCycle;
import com.minedex.polymorph.common.network.client.CPacketRecipeSelect;
import com.minedex.polymorph.common.network.server.SPacketInWorldState;
import com.minedex.polymorph.common.network.server.SPacketRecipesList;
import com.minedex.polymorph.common.util.RecipePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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

  /**
   * Must run during the payload registration event; each payload type is paired with its codec and
   * the handler that runs when it arrives.
   */
  public static void register(RegisterPayloadHandlersEvent event) {
    event.registrar(InWorldNetwork.FORMAT)
        .playToServer(CPacketInWorldCycle.TYPE, CPacketInWorldCycle.STREAM_CODEC,
            (packet, context) -> CPacketInWorldCycle.handle(packet, (class_3222) context.player()))
        .playToClient(SPacketInWorldState.TYPE, SPacketInWorldState.STREAM_CODEC,
            (packet, context) -> SPacketInWorldState.handle(packet))
        .playToServer(CPacketRecipeSelect.TYPE, CPacketRecipeSelect.STREAM_CODEC,
            (packet, context) -> CPacketRecipeSelect.handle(packet, (class_3222) context.player()))
        .playToClient(SPacketRecipesList.TYPE, SPacketRecipesList.STREAM_CODEC,
            (packet, context) -> SPacketRecipesList.handle(packet));
  }

  public void sendInWorldStateS2C(class_3222 player, class_2338 pos, int index, class_2960 key,
                                  List<Option> options, int shown) {
    PacketDistributor.sendToPlayer(player, new SPacketInWorldState(pos, index, key, options, shown));
  }

  public void sendInWorldCycleC2S(class_2338 pos, int index) {
    PacketDistributor.sendToServer(new CPacketInWorldCycle(pos, index));
  }

  public void sendRecipesListS2C(class_3222 player, Collection<IRecipePair> recipes, @Nullable class_2960 selected) {
    List<RecipePair> pairs = new ArrayList<>();
    // Stays -1 when selected is null or not among the recipes; the client reads this as no
    // selection.
    int index = -1;

    for (IRecipePair recipe : recipes) {

      // The position follows iteration order: recipes a, b and c with b selected give 1. If an id
      // appears twice, the last match wins.
      if (recipe.getResourceLocation().equals(selected)) {
        index = pairs.size();
      }
      pairs.add(new RecipePair(recipe.getResourceLocation(), recipe.getOutput()));
    }
    PacketDistributor.sendToPlayer(player, new SPacketRecipesList(pairs, index));
  }

  /**
   * The server handles this through CPacketRecipeSelect, which passes the id to
   * RecipeSelection.select.
   */
  public void sendRecipeSelectC2S(class_2960 recipe) {
    PacketDistributor.sendToServer(new CPacketRecipeSelect(recipe));
  }
}
