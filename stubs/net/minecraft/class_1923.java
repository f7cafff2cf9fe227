// Stand-in for Minecraft's ChunkPos (intermediary class_1923): a 16x16 column's coordinates and long key.
package net.minecraft;

public class class_1923 {
  public final int x, z;

  public class_1923(int x, int z) {
    this.x = x;
    this.z = z;
  }

  public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

  public long method_8324() { return (long) x & 0xFFFFFFFFL | (long) z << 32; }

  public static long method_37232(class_2338 pos) { return new class_1923(pos).method_8324(); }

  @Override public boolean equals(Object o) { return o instanceof class_1923 c && x == c.x && z == c.z; }

  /**
   * Hashes the packed key; Minecraft mixes x and z by its own formula.
   */
  @Override public int hashCode() { return Long.hashCode(method_8324()); }

  @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
