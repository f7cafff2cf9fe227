// Stand-in for Minecraft's Vec3 (intermediary class_243): a point or direction in the world.
package net.minecraft;

/**
 * Without equals or hashCode, two points with the same coordinates compare unequal, unlike Vec3,
 * which compares coordinates.
 */
public class class_243 {
  public final double field_1352, field_1351, field_1350;

  public class_243(double x, double y, double z) {
    field_1352 = x;
    field_1351 = y;
    field_1350 = z;
  }

  public double method_1025(class_243 o) {
    double dx = field_1352 - o.field_1352, dy = field_1351 - o.field_1351, dz = field_1350 - o.field_1350;
    return dx * dx + dy * dy + dz * dz;
  }

  public class_243 add(class_243 o) {
    return new class_243(field_1352 + o.field_1352, field_1351 + o.field_1351, field_1350 + o.field_1350);
  }

  public class_243 scale(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

  @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
