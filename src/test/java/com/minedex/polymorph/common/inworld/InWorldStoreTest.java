/*
 * Tests the level choice store IChoiceStore.LEVEL. Choices are kept per position and key, saved
 * with the level and read back after a restart, dropped when the block at a position changes, and
 * malformed saved entries are skipped one by one. restart() saves the level, builds a new one on
 * the same files map and places the given blocks again, since only the saved files carry over.
 * InWorldState.sameAs and isEmpty are checked last.
 */
package com.minedex.polymorph.common.inworld;

import static org.junit.jupiter.api.Assertions.*;

import com.minedex.polymorph.TestGame;
import com.minedex.polymorph.api.inworld.IChoiceStore;
import com.minedex.polymorph.api.inworld.Option;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InWorldStoreTest {
  static final class_2960 K = id("k"), K2 = id("k2"), A = id("a"), B = id("b");
  static final IChoiceStore S = IChoiceStore.LEVEL;
  static final class_2680 FIRE = class_2246.field_17350.method_9564();

  static class_2960 id(String p) { return class_2960.method_60655("t", p); }

  static class_3218 restart(class_3218 l, class_2338... fires) {
    // Saves first, so the new level built on l.files sees every set made so far.
    l.method_17983().method_125();
    class_3218 n = new class_3218(class_1937.OVERWORLD, l.files);
    for (class_2338 p : fires) n.method_8652(p, FIRE, 3);
    return n;
  }

  @Test
  void setGetStaleAndSave() {
    class_3218 l = new class_3218();
    class_2338 p = new class_2338(-17, -5, 300);
    l.method_8652(p, FIRE, 3);
    S.set(l, p, K, A);
    S.set(l, p, K2, B);
    // A second set on the same key replaces the first, so K2 ends at A.
    S.set(l, p, K2, A);
    assertEquals(A, S.get(l, p, K));
    // Keys are per position: the position from method_10084() has none.
    assertNull(S.get(l, p.method_10084(), K));
    class_3218 r = restart(l, p);
    assertEquals(List.of(A, A), List.of(S.get(r, p, K), S.get(r, p, K2)));
    // Swapping the block at p hides its choices. Putting fire back does not bring them back, and
    // the next restart shows K2 gone from the save as well.
    r.method_8652(p, class_2246.field_10333.method_9564(), 3);
    assertNull(S.get(r, p, K));
    r.method_8652(p, FIRE, 3);
    assertNull(S.get(r, p, K)); // dropped, not just hidden
    assertNull(S.get(restart(r, p), p, K2));
  }

  @Test
  void badEntriesSkipped() {
    class_3218 l = new class_3218();
    class_2338 p = new class_2338(0, 1, 0), q = new class_2338(1, 1, 0), r = new class_2338(2, 1, 0);
    for (class_2338 x : List.of(p, q, r)) {
      l.method_8652(x, FIRE, 3);
      S.set(l, x, K, A);
    }
    l.method_17983().method_125();
    // The first saved file's Entries list, with one entry per position set above.
    class_2499 list = l.files.values().iterator().next().method_10554("Entries", 10);
    for (int i = 0; i < 3; i++) {
      class_2487 e = list.method_10602(i), c = e.method_10562("Choices");
      class_2338 at = class_2338.method_10092(e.method_10537("Pos"));
      // p gets a block id that does not parse, q gets a bad value for K, and every entry gets an
      // extra bad key.
      if (at.equals(p)) e.method_10582("Block", "Not An Id");
      if (at.equals(q)) c.method_10582(K.toString(), "bad value!");
      c.method_10582("bad key!", B.toString());
    }
    class_3218 n = restart(l, p, q, r);
    // A bad block id or a bad value drops its position, while the bad key is ignored, so r keeps K
    // = A and is the only position positionsIn lists.
    assertNull(S.get(n, p, K));
    assertNull(S.get(n, q, K));
    assertEquals(A, S.get(n, r, K));
    assertEquals(List.of(r), List.copyOf(InWorldSavedData.of(n).positionsIn(new class_1923(p))));
  }

  static InWorldState st(class_2960 k, int shown, class_2960 id2, class_1799 icon2) {
    // Two options, the first always A with an apple; the key, the shown index and the second
    // option vary.
    return new InWorldState(k, List.of(new Option(A, TestGame.stack("apple")), new Option(id2, icon2)), shown);
  }

  @Test
  void stateSameAs() {
    class_1799 icon = TestGame.stack("apple");
    InWorldState s = st(K, 1, B, icon);
    // An equal copy of the icon still counts as the same, so sameAs compares icons by content.
    assertTrue(s.sameAs(st(K, 1, B, icon.method_7972())));
    // A different key, shown index, option id, icon item or option count each makes sameAs false.
    for (InWorldState o : List.of(st(K2, 1, B, icon), st(K, 0, B, icon), st(K, 1, K, icon), st(K, 1, B, TestGame.stack("pear")),
        new InWorldState(K, s.options().subList(0, 1), 1))) {
      assertFalse(s.sameAs(o), o.toString());
    }
    assertTrue(InWorldState.EMPTY.isEmpty());
    assertFalse(s.isEmpty());
  }
}
