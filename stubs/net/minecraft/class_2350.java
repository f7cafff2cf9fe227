// Stand-in for Minecraft's Direction (intermediary class_2350): the six directions, horizontal index, opposite.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  private static final class_2350[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};
  final int dx, dy, dz;

  class_2350(int dx, int dy, int dz) {
    this.dx = dx;
    this.dy = dy;
    this.dz = dz;
  }

  public int method_10161() { return List.of(HORIZONTAL).indexOf(this); }

  public static class_2350 method_10139(int index) { return HORIZONTAL[Math.floorMod(index, 4)]; }

  // Opposites sit in pairs of ordinals: DOWN/UP, NORTH/SOUTH, WEST/EAST.
  public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

  public enum class_2353 implements Iterable<class_2350> {
    field_11062;

    @Override public Iterator<class_2350> iterator() { return List.of(HORIZONTAL).iterator(); }
  }
}
