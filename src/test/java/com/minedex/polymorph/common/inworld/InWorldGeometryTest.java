/*
 * Tests InWorldHit's geometry for indicator spots. It checks how many quarter turns a spot takes
 * from its block's facing, and whether a player's look lands on a spot on the block's top plane or
 * front face. sees() builds a fresh level with the block at P plus any extra positions, stands a
 * player at s looking at t, and hands isOnSpot the player's own look hit. A block in the way or a
 * look into the sky therefore gives a miss.
 */
package com.minedex.polymorph.common.inworld;

import static net.minecraft.class_2350.*;
import static org.junit.jupiter.api.Assertions.*;

import com.minedex.polymorph.TestGame;
import com.minedex.polymorph.api.inworld.IndicatorSpot;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InWorldGeometryTest {
  static final class_2338 P = new class_2338(0, 0, 0);

  /**
   * Gives a field_17350 state with the given facing, the block that the spots turn against.
   */
  static class_2680 fire(class_2350 f) {
    return class_2246.field_17350.method_9564().method_11657(class_2741.field_12481, f);
  }

  // a player at s looks at t; blocks at P and more
  static boolean sees(class_2680 st, IndicatorSpot spot, double[] s, double[] t, class_2338... more) {
    class_3218 l = new class_3218();
    l.method_8652(P, st, 3);
    for (class_2338 m : more) l.method_8652(m, st, 3);
    class_3222 p = TestGame.player(l);
    TestGame.lookAt(p, s[0], s[1], s[2], new class_243(t[0], t[1], t[2]));
    return InWorldHit.isOnSpot(p, P, st, spot, p.method_5745(p.method_55754(), 1, false));
  }

  static double[] v(double... d) { return d; }

  @Test
  void facingSteps() {
    IndicatorSpot f = new IndicatorSpot(.5f, .5f, .1f, 1, true);
    // Expected counts: a facing-following spot turned 2 on an EAST block gives 1, a fixed spot
    // keeps its 2, and 6 on a block without that facing comes back as 2.
    assertEquals(1, InWorldHit.facingSteps(f.turned(2), fire(EAST)));
    assertEquals(2, InWorldHit.facingSteps(new IndicatorSpot(0, 0, 0, 0, false).turned(2), fire(EAST)));
    assertEquals(2, InWorldHit.facingSteps(f.turned(6), class_2246.field_10333.method_9564()));
  }

  @Test
  void topPlane() {
    class_2680 west = fire(WEST);
    IndicatorSpot fixed = new IndicatorSpot(.25f, .75f, .1f, 1, false), f = new IndicatorSpot(.25f, .75f, .1f, 1, true);
    double[] above = v(.5, 1.5, .5);
    // The fixed spot at (.25, .75) on top is hit at x .25, z .75 and missed at z .25.
    assertTrue(sees(west, fixed, above, v(.25, 1, .75)));
    assertFalse(sees(west, fixed, above, v(.25, 1, .25)));
    // west is one quarter turn: u runs along z, v against x
    assertTrue(sees(west, f, above, v(.25, 1, .25)));
    assertFalse(sees(west, f, above, v(.25, 1, .75)));
    // a block on top hides the spot; a look at the sky misses
    assertFalse(sees(west, fixed, v(.25, 2.5, .75), v(.25, 2, .75), P.method_10084()));
    assertFalse(sees(west, fixed, above, v(.5, 10, 5)));
    // A half-height spot: seen from above at the centre it is hit, but from below and outside the
    // block it is not.
    IndicatorSpot mid = new IndicatorSpot(.5f, .5f, .2f, .5f, false);
    assertTrue(sees(west, mid, above, v(.5, 1, .5)));
    assertFalse(sees(west, mid, v(-1.5, -1.3, .5), v(.5, .5, .5)));
  }

  @Test
  void frontFace() {
    IndicatorSpot s = IndicatorSpot.onFrontFace(.8f, .2f, .1f);
    class_2680 south = fire(SOUTH), east = fire(EAST);
    double[] front = v(.5, -.5, 3), spot = v(.8, .2, 1);
    // On the front face of a SOUTH block, the spot at (.8, .2) is hit when looking at (.8, .2, 1);
    // spots with another u or v miss that same point.
    assertTrue(sees(south, s, front, spot));
    assertFalse(sees(south, IndicatorSpot.onFrontFace(.2f, .2f, .1f), front, spot));
    assertFalse(sees(south, IndicatorSpot.onFrontFace(.8f, .6f, .1f), front, spot));
    // from behind, through the block
    assertFalse(sees(south, s, v(.5, -.5, -2), spot));
    // On an EAST block the front lies at x 1, so the same spot is hit from the +x side and missed
    // from the south viewpoint.
    assertTrue(sees(east, s, v(3, -.5, .5), v(1, .2, .2)));
    assertFalse(sees(east, s, front, spot));
  }
}
