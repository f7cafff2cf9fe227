/*
 * Picks, draws and cycles the indicators stored in `ClientInWorldStates`. `attack` casts a ray
 * from the player and asks `indicatorAt` which stored index that hit lands on, using the
 * provider's spot for each index; it then sends a cycle request to the server. `render` resolves
 * the hovered indicator the same way from the current crosshair hit. It then walks every stored
 * position near the camera, translating to each block before `renderIndicator` draws the shown
 * option's item icon and a badge, plus a frame and key hint when hovered. `quad` and `vertex` emit
 * the textured rectangles.
 */
package com.minedex.polymorph.client.inworld;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.IndicatorSpot;
import com.minedex.polymorph.client.PolymorphClientConfig;
import com.minedex.polymorph.client.look.PolymorphLook;
import com.minedex.polymorph.common.inworld.InWorldHit;
import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.inworld.InWorldState;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5481;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/**
 * Client-side in-world indicators: hit-picking, rendering of the icons, badges and hover hint,
 * and cycle requests.
 */
public final class InWorldClient {

  /**
   * This is compared against the squared distance from block centre to camera, so indicators
   * beyond 32 blocks are skipped without taking a square root.
   */
  private static final double MAX_DISTANCE_SQR = 32 * 32;
  private static final class_1921 BADGE =
      class_1921.method_23576(class_2960.method_60655("polymorph",
          "textures/inworld/badge.png"));
  private static final class_1921 FRAME =
      class_1921.method_23576(class_2960.method_60655("polymorph",
          "textures/inworld/frame.png"));

  private InWorldClient() {
  }

  public static boolean attack(class_746 player, class_2338 pos) {
    // Casts a fresh ray from the player rather than reusing the crosshair target.
    int index = indicatorAt(
        player, pos, player.method_5745(player.method_55754(), 1.0F, false));

    // A negative index means no indicator was hit. In that case no packet is sent and false is
    // returned.
    if (index < 0) {
      return false;
    }
    PolymorphApi.getInstance().getNetwork().sendInWorldCycleC2S(pos, index);
    return true;
  }

  private static int indicatorAt(class_746 player, class_2338 pos, @Nullable class_239 result) {
    Map<Integer, InWorldState> shown = ClientInWorldStates.at(pos);

    // Picking requires the held stack to be empty, stored states at `pos` and a non-null hit.
    // Failing any of these gives -1.
    if (!player.method_6047().method_7960() || shown == null || result == null) {
      return -1;
    }
    class_2680 state = player.method_37908().method_8320(pos);
    IInWorldProvider provider = InWorldServer.provider(state.method_26204());

    if (provider != null) {
      // Indices are tried in hash-map order and the first spot containing the hit wins, so
      // overlapping spots resolve by that order.
      for (int index : shown.keySet()) {
        if (InWorldHit.isOnSpot(player, pos, state, provider.spot(state, index), result)) {
          return index;
        }
      }
    }
    return -1;
  }

  public static void render(class_4587 poseStack, class_4597.class_4598 buffer,
                            class_4184 camera) {
    class_310 minecraft = class_310.method_1551();
    class_638 level = minecraft.field_1687;
    class_746 player = minecraft.field_1724;

    if (level == null || player == null || !PolymorphClientConfig.isInWorldIndicators()) {
      return;
    }
    // `all` also empties the map if the level changed since the last call.
    Map<class_2338, Map<Integer, InWorldState>> states = ClientInWorldStates.all();

    if (states.isEmpty()) {
      return;
    }
    class_2338 hovered = null;
    int hoveredIndex = -1;

    // Only a block hit can hover an indicator. `hovered` stays null when no indicator is under the
    // crosshair, so no indicator is drawn as hovered.
    if (minecraft.field_1765 instanceof class_3965 hit) {
      hoveredIndex = indicatorAt(player, hit.method_17777(), hit);
      hovered = hoveredIndex < 0 ? null : hit.method_17777();
    }
    class_243 cam = camera.method_19326();

    for (Map.Entry<class_2338, Map<Integer, InWorldState>> entry : states.entrySet()) {
      class_2338 pos = entry.getKey();

      // Distance is measured from the block centre, not from its corner.
      if (pos.method_46558().method_1025(cam) > MAX_DISTANCE_SQR || !level.method_8477(pos)) {
        continue;
      }
      class_2680 state = level.method_8320(pos);
      IInWorldProvider provider = InWorldServer.provider(state.method_26204());

      // Entries whose block no longer has a provider are skipped but stay in the map.
      if (provider == null) {
        continue;
      }

      for (Map.Entry<Integer, InWorldState> shown : entry.getValue().entrySet()) {
        int index = shown.getKey();
        poseStack.method_22903();
        // Moves the origin to the block's minimum corner relative to the camera, because all
        // drawing is camera-relative.
        poseStack.method_22904(pos.method_10263() - cam.field_1352,
            pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);
        renderIndicator(minecraft, level, poseStack, buffer, pos, state,
            provider.spot(state, index), shown.getValue(),
            pos.equals(hovered) && index == hoveredIndex);
        poseStack.method_22909();
      }
    }
    // The buffer is flushed once, after all indicators and hints have been queued.
    buffer.method_22993();
  }

  private static void renderIndicator(class_310 minecraft, class_638 level, class_4587 poseStack,
                                      class_4597 buffer, class_2338 pos, class_2680 state,
                                      IndicatorSpot spot, InWorldState indicator, boolean hovered) {

    if (hovered) {
      // The hint floats 0.45 above the spot's height.
      renderHint(minecraft, poseStack, buffer, spot.height() + 0.45F);
    }
    // `steps` counts quarter turns. A front-face spot takes light from the neighbour in the facing
    // direction, a spot at height 1 or more from the block above, and any other spot from the
    // block itself.
    int steps = InWorldHit.facingSteps(spot, state);
    class_2338 lightPos = spot.frontFace() ? pos.method_10093(class_2350.method_10139(steps))
        : spot.height() >= 1 ? pos.method_10084() : pos;
    int light = class_761.method_23794(level, lightPos);
    float half = spot.halfSize();

    poseStack.method_22903();
    poseStack.method_46416(0.5F, 0.0F, 0.5F);
    // Rotating about the block centre by -90 degrees per step lets the spot's `u`/`v` stay in the
    // block's unrotated frame.
    poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90.0F * steps));

    if (spot.frontFace()) {
      // 0.505 from the centre puts the icon 0.005 outside the block face.
      poseStack.method_46416(spot.u() - 0.5F, spot.height(), 0.505F);
    } else {
      // Flat spots are lifted 0.005 above their height and tilted -90 degrees about X so they lie
      // on the surface.
      poseStack.method_46416(spot.u() - 0.5F, spot.height() + 0.005F, spot.v() - 0.5F);
      poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
    }
    poseStack.method_22903();
    // The item icon is drawn at a quarter of its size.
    poseStack.method_22905(0.25F, 0.25F, 0.25F);
    minecraft.method_1480()
        .method_23178(indicator.options().get(indicator.shown()).icon(),
            class_811.field_4319, light, class_4608.field_21444, poseStack, buffer, level,
            (int) pos.method_10063() + 2);
    poseStack.method_22909();

    class_4587.class_4665 pose = poseStack.method_23760();

    if (hovered) {
      // The frame covers the full square from -half to +half.
      quad(buffer.getBuffer(FRAME), pose, -half, -half, half, half, light,
          PolymorphLook.ink(PolymorphLook.Ink.WORLD_FRAME, 0xFFFFFFFF));
    }
    // The badge sits in one corner of the square. For example, with half 0.25 it spans x 0.03125
    // to 0.203125 and y -0.203125 to -0.03125.
    quad(buffer.getBuffer(BADGE), pose, half * 0.125F, -half * 0.8125F, half * 0.8125F,
        -half * 0.125F, light, 0xFFFFFFFF);
    poseStack.method_22909();
  }

  private static void renderHint(class_310 minecraft, class_4587 poseStack,
                                 class_4597 buffer, float y) {
    class_5481 hint = class_2561.method_43469("polymorph.inworld.hint",
            minecraft.field_1690.field_1886.method_16007())
        .method_30937();
    class_327 font = minecraft.field_1772;
    poseStack.method_22903();
    poseStack.method_46416(0.5F, y, 0.5F);
    // Turns the text to the dispatcher's camera rotation so it faces the viewer.
    poseStack.method_22907(minecraft.method_1561().method_24197());
    // The negative Y scale flips the text upright, because font coordinates grow downward.
    poseStack.method_22905(0.02F, -0.02F, 0.02F);
    // Subtracting half the text width centres the hint, and it is drawn over a translucent dark
    // background.
    font.method_22942(hint, -font.method_30880(hint) / 2.0F, 0.0F, 0xFFFFFFFF, false,
        poseStack.method_23760().method_23761(), buffer, class_327.class_6415.field_33994,
        0x40000000, 15728880);
    poseStack.method_22909();
  }

  private static void quad(class_4588 consumer, class_4587.class_4665 pose, float x0, float y0,
                           float x1, float y1, int light, int argb) {
    // V runs from 1 at `y0` to 0 at `y1`, so the texture's top edge lands on `y1`.
    vertex(consumer, pose, x0, y0, 0.0F, 1.0F, light, argb);
    vertex(consumer, pose, x1, y0, 1.0F, 1.0F, light, argb);
    vertex(consumer, pose, x1, y1, 1.0F, 0.0F, light, argb);
    vertex(consumer, pose, x0, y1, 0.0F, 0.0F, light, argb);
  }

  private static void vertex(class_4588 consumer, class_4587.class_4665 pose, float x, float y,
                             float tx, float ty, int light, int argb) {
    // A z of 0.03 places the quads just in front of the icon's plane.
    consumer.method_56824(pose, x, y, 0.03F)
        .method_39415(argb)
        .method_22913(tx, ty)
        .method_22922(class_4608.field_21444)
        .method_60803(light)
        .method_60831(pose, 0.0F, 0.0F, 1.0F);
  }
}
