package com.minedex.polymorph.api.inworld;

/**
 * Where an indicator sits on its block: the centre (u, v) across the block seen from above, or u
 * across the front face, its half size, its height from the block's bottom, whether it turns with
 * the block's facing, and its own quarter turns.
 */
public record IndicatorSpot(float u, float v, float halfSize, float height, boolean followsFacing,
                            boolean frontFace, int turns) {

  public IndicatorSpot(float u, float v, float halfSize, float height, boolean followsFacing) {
    this(u, v, halfSize, height, followsFacing, false, 0);
  }

  public static IndicatorSpot onFrontFace(float u, float height, float halfSize) {
    return new IndicatorSpot(u, 0.0F, halfSize, height, true, true, 0);
  }

  public IndicatorSpot turned(int quarterTurns) {
    return new IndicatorSpot(u, v, halfSize, height, followsFacing, frontFace, turns + quarterTurns);
  }
}
