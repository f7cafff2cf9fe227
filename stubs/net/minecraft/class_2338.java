// Stand-in for Minecraft's BlockPos (intermediary class_2338): coordinates, equality, offsets, packing.
package net.minecraft;

public class class_2338 {
  public static final class_9139<class_2540, class_2338> field_48404 =
      class_9139.of((b, p) -> b.writeLong(p.method_10063()), b -> method_10092(b.readLong()));
  private final int x, y, z;

  public class_2338(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int method_10263() { return x; }

  public int method_10264() { return y; }

  public int method_10260() { return z; }

  public class_2338 method_10062() { return this; } // already immutable

  public class_2338 method_10093(class_2350 d) { return new class_2338(x + d.dx, y + d.dy, z + d.dz); }

  public class_2338 method_10074() { return method_10093(class_2350.DOWN); }

  public class_2338 method_10084() { return method_10093(class_2350.UP); }

  public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); }

  // x in the top 26 bits, z in the next 26, y in the low 12; shifts back sign-extend each.
  public long method_10063() {
    return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
  }

  public static class_2338 method_10092(long l) {
    return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
  }

  @Override public boolean equals(Object o) {
    return o instanceof class_2338 p && x == p.x && y == p.y && z == p.z;
  }

  @Override public int hashCode() { return (y + z * 31) * 31 + x; }

  /**
   * Prints as [x, y, z], unlike Minecraft's BlockPos, which prints as BlockPos{x=…, y=…, z=…}.
   */
  @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
