// Stand-in for Minecraft's Entity (intermediary class_1297): level, position, rotation, eye, look vector and a block pick.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
  private final class_1937 level;
  private final UUID uuid = UUID.randomUUID();
  public double x, y, z;
  public float yaw, pitch; // degrees; yaw 0 looks south (+z), 90 west (-x); positive pitch looks down
  protected double eyeHeight;

  public class_1297(class_1937 level) { this.level = level; }

  public UUID method_5667() { return uuid; }

  public class_1937 method_37908() { return level; }

  public class_243 method_33571() { return new class_243(x, y + eyeHeight, z); }

  // Host side: turns the eyes toward a point.
  public void lookAt(class_243 target) {
    class_243 eye = method_33571();
    double dx = target.field_1352 - eye.field_1352, dy = target.field_1351 - eye.field_1351, dz = target.field_1350 - eye.field_1350;
    yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
    pitch = (float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
  }

  public class_243 method_5828(float partialTick) {
    double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
    return new class_243(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
  }

  // Walks the ray from the eye block by block (each block a full cube) up to range; the first non-air block is hit.
  public class_239 method_5745(double range, float partialTick, boolean fluids) {
    class_243 eye = method_33571(), dir = method_5828(partialTick);
    double[] o = {eye.field_1352, eye.field_1351, eye.field_1350}, d = {dir.field_1352, dir.field_1351, dir.field_1350};
    int[] p = new int[3], step = new int[3];
    double[] next = new double[3], delta = new double[3];
    for (int a = 0; a < 3; a++) {
      p[a] = (int) Math.floor(o[a]);
      step[a] = d[a] > 0 ? 1 : -1;
      delta[a] = d[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / d[a]);
      next[a] = d[a] == 0 ? Double.POSITIVE_INFINITY : (d[a] > 0 ? p[a] + 1 - o[a] : o[a] - p[a]) * delta[a];
    }
    for (double t = 0; t <= range; ) {
      class_2338 pos = new class_2338(p[0], p[1], p[2]);
      if (level.method_8320(pos).method_26204() != class_2246.field_10124) {
        return new class_3965(eye.add(dir.scale(t)), pos);
      }
      int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
      t = next[a];
      p[a] += step[a];
      next[a] += delta[a];
    }
    return new class_239(eye.add(dir.scale(range)), class_239.class_240.field_1333);
  }
}
