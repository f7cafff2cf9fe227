/*
 * Coordinates in-world selections on the server. compute asks a block's registered provider for
 * each slot's choices and builds InWorldState values. refresh compares those with LAST_SENT and
 * sends only the slots that changed to players tracking the chunk. chunkWatched sends all
 * non-empty slots to a new watcher, chunkUnloaded and blockBroken drop tracking, and blockBroken
 * also clears the indicators on clients. LAST_SENT thus records what clients currently show:
 * isAttackOnIndicator tests an empty-handed attack against exactly those slots, and cycle advances
 * a slot, stores the pick, notifies the provider and refreshes.
 */
package com.minedex.polymorph.common.inworld;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.api.inworld.IChoiceStore;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.Option;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server side of in-world selections: the provider registry, placed-state tracking and updates
 * (watch / change / unload), the attack interception and the cycling.
 */
public final class InWorldServer {

  /**
   * Minimum number of ticks between two cycles by one player: after a cycle at tick 100, the next
   * one is accepted from tick 106.
   */
  private static final int CYCLE_COOLDOWN_TICKS = 6;

  /**
   * One provider per block; registering a block again replaces its provider.
   */
  private static final Map<class_2248, IInWorldProvider> PROVIDERS = new ConcurrentHashMap<>();
  // last states sent per position; refresh() only sends what changed
  private static final Map<class_3218, Map<class_2338, InWorldState[]>> LAST_SENT = new WeakHashMap<>();
  /**
   * Server tick of each player's last accepted cycle; playerLeft removes it.
   */
  private static final Map<UUID, Integer> LAST_CYCLE = new HashMap<>();

  private InWorldServer() {
  }

  public static void register(class_2248 block, IInWorldProvider provider) {
    PROVIDERS.put(block, provider);
  }

  @Nullable
  public static IInWorldProvider provider(class_2248 block) {
    return PROVIDERS.get(block);
  }

  /**
   * The option picked for the given key at a block, read from its provider's store or, without a
   * provider, from the level store.
   */
  @Nullable
  public static class_2960 chosen(class_1937 level, class_2338 pos, class_2960 key) {
    IInWorldProvider provider = provider(level.method_8320(pos).method_26204());
    // Blocks without a provider fall back to IChoiceStore.LEVEL.
    IChoiceStore store = provider == null ? IChoiceStore.LEVEL : provider.store();
    return store.get(level, pos, key);
  }

  /**
   * Recomputes an entry's indicators and sends the ones that changed to the players tracking it.
   */
  public static void refresh(class_3218 level, class_2338 pos) {
    InWorldState[] states = compute(level, pos);
    Map<class_2338, InWorldState[]> sent = LAST_SENT.computeIfAbsent(level, l -> new HashMap<>());
    InWorldState[] last = sent.get(pos);

    // The loop runs to the longer of the two arrays, with at() filling in EMPTY, so slots that
    // vanished are sent as EMPTY. For example, last has 4 slots and states has 0: each previously
    // non-empty slot is cleared.
    for (int index = 0, size = Math.max(states.length, last == null ? 0 : last.length); index < size; index++) {
      InWorldState state = at(states, index);

      // EMPTY compared with EMPTY is the same, so slots that stay empty are never resent.
      if (!at(last, index).sameAs(state)) {
        sendToTracking(level, pos, index, state);
      }
    }
    remember(sent, pos, states);
  }

  /**
   * Sends the indicators in a chunk to a player who starts watching it.
   */
  public static void chunkWatched(class_3222 player, class_3218 level, class_2818 chunk) {

    // With no providers registered, nothing could be shown.
    if (PROVIDERS.isEmpty()) {
      return;
    }
    Map<class_2338, InWorldState[]> sent = LAST_SENT.computeIfAbsent(level, l -> new HashMap<>());

    // block entities first
    for (class_2338 pos : chunk.method_12214().keySet()) {
      sendOnWatch(player, level, pos, sent);
    }
    // then saved choices at positions without a block entity
    for (class_2338 pos : List.copyOf(InWorldSavedData.of(level).positionsIn(chunk.method_12004()))) {

      // Positions with a block entity were already sent in the first loop and are skipped here, so
      // nothing is sent twice.
      if (!chunk.method_12214().containsKey(pos)) {
        sendOnWatch(player, level, pos, sent);
      }
    }
  }

  private static void sendOnWatch(class_3222 player, class_3218 level, class_2338 pos,
                                  Map<class_2338, InWorldState[]> sent) {

    // Positions whose current block has no provider are skipped, including stale saved positions.
    if (provider(level.method_8320(pos).method_26204()) == null) {
      return;
    }
    InWorldState[] states = compute(level, pos);

    for (int index = 0; index < states.length; index++) {

      // Empty slots are not sent, since a new watcher has nothing to clear.
      if (!states[index].isEmpty()) {
        send(player, pos, index, states[index]);
      }
    }
    remember(sent, pos, states);
  }

  /**
   * A position is kept only while at least one of its slots is non-empty; otherwise it is removed,
   * so LAST_SENT holds only positions with something shown.
   */
  private static void remember(Map<class_2338, InWorldState[]> sent, class_2338 pos, InWorldState[] states) {

    for (InWorldState state : states) {

      if (!state.isEmpty()) {
        sent.put(pos.method_10062(), states);
        return;
      }
    }
    sent.remove(pos);
  }

  private static InWorldState at(@Nullable InWorldState[] states, int index) {
    // A null or shorter array reads as EMPTY beyond its end.
    return states == null || index >= states.length ? InWorldState.EMPTY : states[index];
  }

  public static void chunkUnloaded(class_3218 level, class_1923 chunkPos) {
    Map<class_2338, InWorldState[]> sent = LAST_SENT.get(level);

    if (sent != null) {
      long chunkKey = chunkPos.method_8324();
      // Only the tracking is dropped; no packets are sent.
      sent.keySet().removeIf(pos -> class_1923.method_37232(pos) == chunkKey);
    }
  }

  /**
   * Clears a broken entry's persisted choices, clears its indicators on clients and drops its
   * tracking.
   */
  public static void blockBroken(class_3218 level, class_2338 pos) {
    InWorldSavedData.of(level).remove(pos);
    Map<class_2338, InWorldState[]> sent = LAST_SENT.get(level);
    // Only the slots that were last shown non-empty receive an EMPTY update.
    InWorldState[] last = sent == null ? null : sent.remove(pos);

    if (last != null) {

      for (int index = 0; index < last.length; index++) {

        if (!last[index].isEmpty()) {
          sendToTracking(level, pos, index, InWorldState.EMPTY);
        }
      }
    }
  }

  /**
   * Whether an empty-handed player's attack at the given position lands on one of its shown
   * indicators.
   */
  public static boolean isAttackOnIndicator(class_3222 player, class_2338 pos) {

    // Holding any item means the attack is never treated as an indicator hit.
    if (!player.method_6047().method_7960()) {
      return false;
    }
    Map<class_2338, InWorldState[]> sent = LAST_SENT.get(player.method_51469());
    InWorldState[] last = sent == null ? null : sent.get(pos);
    class_2680 state = player.method_51469().method_8320(pos);
    IInWorldProvider provider = provider(state.method_26204());

    // Hits are judged only against what was last sent; with nothing remembered for pos there is no
    // hit.
    if (last == null || provider == null) {
      return false;
    }

    for (int index = 0; index < last.length; index++) {

      // Each non-empty slot is tested against the spot its provider gives for that index.
      if (!last[index].isEmpty() && InWorldHit.isLookingAtSpot(player, pos, state, provider.spot(state, index))) {
        return true;
      }
    }
    return false;
  }

  public static void playerLeft(class_3222 player) {
    LAST_CYCLE.remove(player.method_5667());
  }

  /**
   * Moves the given indicator slot on to its next option, with a short per-player cooldown.
   */
  public static void cycle(class_3222 player, class_2338 pos, int index) {
    int now = player.field_13995.method_3780();
    Integer last = LAST_CYCLE.get(player.method_5667());

    if (last != null && now - last < CYCLE_COOLDOWN_TICKS) {
      return;
    }
    class_3218 level = player.method_51469();

    if (!level.method_8477(pos) || !player.method_56093(pos, 1.0)) {
      return;
    }
    class_2680 blockState = level.method_8320(pos);
    IInWorldProvider provider = provider(blockState.method_26204());

    // The index must fall within the provider's slot count; this bound also protects per-slot
    // lookups such as the campfire's keys.
    if (provider == null || index < 0 || index >= provider.count(blockState)) {
      return;
    }
    Choices choices = provider.choices(level, pos, blockState, index);

    // With fewer than two options there is nothing to cycle to, matching compute, which shows
    // EMPTY in that case.
    if (choices == null || choices.options().size() < 2) {
      return;
    }
    // The cooldown is stamped only once every check has passed, so rejected attempts start no
    // cooldown.
    LAST_CYCLE.put(player.method_5667(), now);
    List<Option> options = choices.options();
    // The next option follows the one shown and wraps: with 3 options and index 2 shown, (2 + 1) %
    // 3 = 0 picks the first.
    int next = (shownIndex(provider, level, pos, choices) + 1) % options.size();
    Option selected = options.get(next);
    // The pick is stored before refresh, so the recomputed shownIndex reads the new value.
    provider.store().set(level, pos, choices.key(), selected.id());
    provider.onSelected(level, pos, choices.key(), selected.id());

    refresh(level, pos);
    player.method_7353(class_2561.method_43469("polymorph.inworld.output",
        selected.icon().method_7964(), selected.id().method_12836()), true);
  }

  private static InWorldState[] compute(class_3218 level, class_2338 pos) {
    class_2680 state = level.method_8320(pos);
    IInWorldProvider provider = provider(state.method_26204());

    if (provider == null) {
      // Blocks without a provider have no slots.
      return new InWorldState[0];
    }
    InWorldState[] states = new InWorldState[provider.count(state)];

    for (int index = 0; index < states.length; index++) {
      Choices choices = provider.choices(level, pos, state, index);
      // The options are copied, so the remembered state used in later comparisons is not affected
      // by later changes to the provider's list.
      states[index] = choices == null || choices.options().size() < 2 ? InWorldState.EMPTY :
          new InWorldState(choices.key(), List.copyOf(choices.options()), shownIndex(provider, level, pos, choices));
    }
    return states;
  }

  /**
   * The option an indicator shows: the stored pick when still offered, else the current option,
   * else the first one.
   */
  private static int shownIndex(IInWorldProvider provider, class_3218 level, class_2338 pos, Choices choices) {
    // Resolution order: the stored pick if still offered, then choices.current(), then 0. A stored
    // pick that was withdrawn, with a null current, gives 0.
    int index = indexOf(choices.options(), provider.store().get(level, pos, choices.key()));

    if (index < 0) {
      index = indexOf(choices.options(), choices.current());
    }
    return Math.max(index, 0);
  }

  private static int indexOf(List<Option> options, @Nullable class_2960 id) {

    if (id != null) {

      for (int i = 0; i < options.size(); i++) {

        if (options.get(i).id().equals(id)) {
          return i;
        }
      }
    }
    // A null id, or one not offered, gives -1.
    return -1;
  }

  private static void sendToTracking(class_3218 level, class_2338 pos, int index, InWorldState state) {

    // Each player tracking the chunk that contains pos gets the update.
    for (class_3222 player : level.method_14178().field_17254.method_17210(new class_1923(pos), false)) {
      send(player, pos, index, state);
    }
  }

  private static void send(class_3222 player, class_2338 pos, int index, InWorldState state) {
    PolymorphApi.getInstance().getNetwork().sendInWorldStateS2C(
        player, pos, index, state.key(), state.options(), state.shown());
  }
}
