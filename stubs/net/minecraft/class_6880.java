// Stand-in for Minecraft's Holder (intermediary class_6880): a reference to a registry value, here always direct.
package net.minecraft;

import java.util.Objects;

public record class_6880<T>(T comp_349) {
  public static <T> class_6880<T> direct(T value) { return new class_6880<>(value); }

  public boolean method_55838(class_6880<T> other) { return Objects.equals(comp_349, other.comp_349); }
}
