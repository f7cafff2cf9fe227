/*
 * Persists in-world picks for blocks, grouped first by a long chunk key and then by position, with
 * each entry tagged by the id of the block it was made on. STORE is the level-wide choice store
 * built on this data and works only on server levels: other levels read null and their writes are
 * ignored. Every read through entry() compares the recorded block id with the block now at the
 * position and drops the entry once they differ, so picks never carry over to a replacement block.
 * load and method_75 convert the map from and to an "Entries" list holding Pos, Block and Choices
 * per entry.
 */
package com.minedex.polymorph.common.inworld;

import com.minedex.polymorph.api.inworld.IChoiceStore;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * World-level record of in-world selections, kept per chunk and position together with the block
 * they were made on.
 */
public class InWorldSavedData extends class_18 {

  public static final IChoiceStore STORE = new IChoiceStore() {
    @Override
    @Nullable
    public class_2960 get(class_1937 level, class_2338 pos, class_2960 id) {
      // Non-server levels have no saved data, so they read as no pick.
      if (!(level instanceof class_3218 serverLevel)) {
        return null;
      }
      Entry entry = of(serverLevel).entry(serverLevel, pos);
      return entry == null ? null : entry.choices.get(id);
    }

    @Override
    public void set(class_1937 level, class_2338 pos, class_2960 id, class_2960 optionId) {
      if (level instanceof class_3218 serverLevel) {
        of(serverLevel).put(serverLevel, pos, id, optionId);
      }
    }
  };

  private static final String FILE_NAME = "polymorph_plus_inworld";
  private static final class_18.class_8645<InWorldSavedData> FACTORY = new class_18.class_8645<>(
      InWorldSavedData::new, InWorldSavedData::load, class_4284.field_45077);

  /**
   * choices maps a choice key to the picked option id; put mutates this map in place.
   */
  public record Entry(class_2960 blockId, Map<class_2960, class_2960> choices) {
  }

  // chunk long key -> position -> entry
  private final Map<Long, Map<class_2338, Entry>> byChunk = new HashMap<>();

  public static InWorldSavedData of(class_3218 level) {
    // STORE and InWorldServer both reach the data through this lookup, using FACTORY and
    // FILE_NAME.
    return level.method_17983().method_17924(FACTORY, FILE_NAME);
  }

  @Nullable
  private Entry entry(class_3218 level, class_2338 pos) {
    // The chunk key must be derived the same way here, in put and in remove as positionsIn derives
    // it from a chunk position; otherwise entries become unreachable.
    Map<class_2338, Entry> chunk = this.byChunk.get(class_1923.method_37232(pos));

    if (chunk == null) {
      return null;
    }
    Entry entry = chunk.get(pos);

    // A read can therefore also mutate: the stale entry is removed and the data marked changed
    // through remove.
    if (entry != null && !entry.blockId.equals(blockId(level, pos))) {
      // a different block stands here now, so its stale choices are dropped
      remove(pos);
      return null;
    }
    return entry;
  }

  private void put(class_3218 level, class_2338 pos, class_2960 id, class_2960 optionId) {
    // Going through entry() first means a stale entry left by a different block is replaced by a
    // fresh one rather than merged with it.
    Entry entry = entry(level, pos);

    if (entry == null) {
      // The new entry records the block now at pos, so later reads can detect a replacement.
      entry = new Entry(blockId(level, pos), new HashMap<>());
      this.byChunk.computeIfAbsent(class_1923.method_37232(pos), c -> new HashMap<>()).put(pos.method_10062(), entry);
    }
    // Setting the same key again overwrites the earlier pick.
    entry.choices.put(id, optionId);
    method_80();
  }

  public void remove(class_2338 pos) {
    long chunkKey = class_1923.method_37232(pos);
    Map<class_2338, Entry> chunk = this.byChunk.get(chunkKey);

    // Only an actual removal marks the data changed. Empty chunk maps are dropped, so byChunk
    // holds only chunks that still have entries.
    if (chunk != null && chunk.remove(pos) != null) {

      if (chunk.isEmpty()) {
        this.byChunk.remove(chunkKey);
      }
      method_80();
    }
  }

  public Collection<class_2338> positionsIn(class_1923 chunkPos) {
    Map<class_2338, Entry> chunk = this.byChunk.get(chunkPos.method_8324());
    // The returned set is the live key set of the chunk map, so removals made while it is being
    // iterated affect it. An unknown chunk gives an empty list.
    return chunk == null ? Collections.emptyList() : chunk.keySet();
  }

  private static class_2960 blockId(class_3218 level, class_2338 pos) {
    return class_7923.field_41175.method_10221(level.method_8320(pos).method_26204());
  }

  private static InWorldSavedData load(class_2487 tag, class_7225.class_7874 registries) {
    InWorldSavedData data = new InWorldSavedData();
    class_2499 list = tag.method_10554("Entries", 10);

    for (int i = 0; i < list.size(); ++i) {
      class_2487 entryTag = list.method_10602(i);
      class_2960 blockId = class_2960.method_12829(entryTag.method_10558("Block"));

      // Entries whose block id does not parse are skipped entirely.
      if (blockId == null) {
        continue;
      }
      Map<class_2960, class_2960> choices = new HashMap<>();
      class_2487 choicesTag = entryTag.method_10562("Choices");

      for (String keyStr : choicesTag.method_10541()) {
        class_2960 key = class_2960.method_12829(keyStr);
        class_2960 option = class_2960.method_12829(choicesTag.method_10558(keyStr));

        // Key/option pairs that fail to parse are dropped one by one; the rest of the entry is
        // kept.
        if (key != null && option != null) {
          choices.put(key, option);
        }
      }

      // An entry left with no valid choices is not restored.
      if (!choices.isEmpty()) {
        class_2338 pos = class_2338.method_10092(entryTag.method_10537("Pos"));
        data.byChunk.computeIfAbsent(class_1923.method_37232(pos), c -> new HashMap<>())
            .put(pos, new Entry(blockId, choices));
      }
    }
    return data;
  }

  @Override
  public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
    class_2499 list = new class_2499();

    // Entries are written as one flat list; the chunk grouping is rebuilt from Pos on load.
    for (Map<class_2338, Entry> chunk : this.byChunk.values()) {
      for (Map.Entry<class_2338, Entry> e : chunk.entrySet()) {
        class_2487 entryTag = new class_2487();
        entryTag.method_10544("Pos", e.getKey().method_10063());
        entryTag.method_10582("Block", e.getValue().blockId.toString());
        class_2487 choicesTag = new class_2487();
        e.getValue().choices.forEach((key, id) -> choicesTag.method_10582(key.toString(), id.toString()));
        entryTag.method_10566("Choices", choicesTag);
        list.add(entryTag);
      }
    }
    tag.method_10566("Entries", list);
    return tag;
  }
}
