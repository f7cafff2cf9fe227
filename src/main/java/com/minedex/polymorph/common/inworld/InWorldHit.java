package com.minedex.polymorph.common.inworld;

import com.minedex.polymorph.api.inworld.IndicatorSpot;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3965;

/**
 * Hit geometry for in-world indicator spots.
 */
public final class InWorldHit {

  private InWorldHit() {
  }

  /**
   * How many 90-degree steps to turn an indicator: the state's horizontal facing (when the spot
   * follows it) plus the spot's own turns.
   */
  public static int facingSteps(IndicatorSpot spot, class_2680 state) {
    // Base is the horizontal facing's method_10161 value, but only when the spot follows facing
    // and the state has that property; otherwise it is 0.
    int base = spot.followsFacing() && state.method_28498(class_2741.field_12481) ?
        state.method_11654(class_2741.field_12481).method_10161() : 0;
    // The & 3 wraps the sum into 0..3, so a base of 3 plus 2 turns gives 5, which becomes 1.
    return (base + spot.turns()) & 3;
  }

  /**
   * Whether the given view ray hits the indicator square at its position. Front-face spots are
   * tested on the block's front plane, the others on a horizontal plane at the spot's height.
   */
  public static boolean isOnSpot(class_1657 player, class_2338 pos, class_2680 state, IndicatorSpot spot,
                                 class_239 result) {

    // Only a block hit on exactly this position counts; misses and hits on other blocks or
    // entities return false.
    if (!(result instanceof class_3965 hit) || hit.method_17783() != class_239.class_240.field_1332 ||
        !hit.method_17777().equals(pos)) {
      return false;
    }
    class_243 eye = player.method_33571();
    class_243 dir = player.method_5828(1.0F);

    if (spot.frontFace()) {
      return isOnFrontFace(eye, dir, pos, state, spot);
    }
    double y = pos.method_10264() + spot.height();

    // ray must move towards the spot height, below the eye
    if (dir.field_1351 >= 0 || eye.field_1351 <= y) {
      return false;
    }
    // Dir.y is negative and y is below the eye, so t is positive.
    double t = (y - eye.field_1351) / dir.field_1351;
    // Dx and dz are offsets from the block's centre column.
    double dx = eye.field_1352 + dir.field_1352 * t - pos.method_10263() - 0.5;
    double dz = eye.field_1350 + dir.field_1350 * t - pos.method_10260() - 0.5;
    double yaw = Math.toRadians(90.0 * facingSteps(spot, state));
    // This rotates by the facing steps into the spot's frame, then shifts by 0.5 so u and v run
    // from 0 to 1 across the block.
    double u = dx * Math.cos(yaw) + dz * Math.sin(yaw) + 0.5;
    double v = -dx * Math.sin(yaw) + dz * Math.cos(yaw) + 0.5;
    // The test is inclusive, with halfSize as the limit on both axes.
    return Math.abs(u - spot.u()) <= spot.halfSize() && Math.abs(v - spot.v()) <= spot.halfSize();
  }

  private static boolean isOnFrontFace(class_243 eye, class_243 dir, class_2338 pos, class_2680 state,
                                       IndicatorSpot spot) {
    double yaw = Math.toRadians(90.0 * facingSteps(spot, state));
    double cos = Math.cos(yaw);
    double sin = Math.sin(yaw);
    double ex = eye.field_1352 - pos.method_10263() - 0.5;
    double ez = eye.field_1350 - pos.method_10260() - 0.5;

    // move the eye and look direction into the spot's local frame, then intersect the front
    // plane at local z = 0.5 and test the square there
    double lex = ex * cos + ez * sin;
    double lez = -ex * sin + ez * cos;
    double ldx = dir.field_1352 * cos + dir.field_1350 * sin;
    double ldz = -dir.field_1352 * sin + dir.field_1350 * cos;

    // The look must point toward the front plane, and the eye must be in front of it (local z
    // above 0.5).
    if (ldz >= 0 || lez <= 0.5) {
      return false;
    }
    double t = (0.5 - lez) / ldz;
    double u = lex + ldx * t + 0.5;
    // Height is measured from the block's bottom, the same reference as spot.height().
    double y = eye.field_1351 + dir.field_1351 * t - pos.method_10264();
    return Math.abs(u - spot.u()) <= spot.halfSize() && Math.abs(y - spot.height()) <= spot.halfSize();
  }

  /**
   * Whether the player looks at the given spot.
   */
  public static boolean isLookingAtSpot(class_1657 player, class_2338 pos, class_2680 state, IndicatorSpot spot) {
    return isOnSpot(player, pos, state, spot, player.method_5745(player.method_55754(), 1.0F, false));
  }
}
