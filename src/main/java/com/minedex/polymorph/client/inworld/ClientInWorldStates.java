/*
 * Keeps the client's copy of in-world indicator states, keyed by block position and then by
 * indicator index, and updated from server packets. `apply` stores or removes one entry and tells
 * the block's provider which option is shown; the other methods read by position, scan for a key,
 * or return the whole map. The map is tied to one client level: `apply` and `all` empty it
 * whenever the current level differs from `owner`. `clear` and `chunkUnloaded` drop entries
 * explicitly.
 */
package com.minedex.polymorph.client.inworld;

import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.inworld.InWorldState;
import com.minedex.polymorph.common.network.server.SPacketInWorldState;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * The shown in-world indicator state, per block and indicator index, mirrored from the server.
 */
public final class ClientInWorldStates {

  /**
   * When `apply` removes the last index of a position, it also drops that position, so `at`
   * returns null rather than an empty map.
   */
  private static final Map<class_2338, Map<Integer, InWorldState>> STATES = new HashMap<>();

  @Nullable
  private static class_638 owner;

  private ClientInWorldStates() {
  }

  public static void apply(SPacketInWorldState packet) {
    class_638 level = class_310.method_1551().field_1687;
    // This runs before the null check, so leaving a level (a null level) still discards the old
    // level's states.
    checkLevel(level);

    if (level == null) {
      return;
    }
    // An empty option list or a shown index outside 0 to size-1 hides the indicator. For example,
    // 3 options with shown 3 removes the entry instead of storing it.
    if (packet.options().isEmpty() || packet.shown() < 0 || packet.shown() >= packet.options()
        .size()) {
      Map<Integer, InWorldState> states = STATES.get(packet.pos());
      if (states != null) {
        states.remove(packet.index());
        if (states.isEmpty()) {
          STATES.remove(packet.pos());
        }
      }
      return;
    }
    InWorldState state = new InWorldState(packet.key(), packet.options(), packet.shown());
    STATES.computeIfAbsent(packet.pos(), k -> new HashMap<>()).put(packet.index(), state);

    // The provider is looked up from the block now at the position. It is only notified when a
    // state is stored, not when one is removed.
    IInWorldProvider provider =
        InWorldServer.provider(level.method_8320(packet.pos()).method_26204());

    if (provider != null) {
      provider.onSelected(level, packet.pos(), state.key(), state.shownId());
    }
  }

  @Nullable
  public static Map<Integer, InWorldState> at(class_2338 pos) {
    return STATES.get(pos);
  }

  public static Map<class_2338, Map<Integer, InWorldState>> all() {
    checkLevel(class_310.method_1551().field_1687);
    return STATES;
  }

  @Nullable
  public static class_2960 chosen(class_2338 pos, class_2960 key) {
    Map<Integer, InWorldState> states = STATES.get(pos);
    if (states != null) {
      for (InWorldState state : states.values()) {
        if (state.key().equals(key)) {
          return state.shownId();
        }
      }
    }
    return null;
  }

  public static void clear() {
    STATES.clear();
    owner = null;
  }

  public static void chunkUnloaded(class_1923 chunkPos) {
    long chunk = chunkPos.method_8324();
    // Compares each stored position's packed chunk with the unloaded chunk's packed value. Every
    // indicator inside that chunk is dropped.
    STATES.keySet().removeIf(pos -> class_1923.method_37232(pos) == chunk);
  }

  private static void checkLevel(@Nullable class_638 level) {
    if (level != owner) {
      STATES.clear();
      owner = level;
    }
  }
}
