// Stand-in for Minecraft's Potion (intermediary class_1842): a potion kind, made and registered by the host.
package net.minecraft;

public class class_1842 {
  @Override public String toString() { return String.valueOf(class_7923.field_41179.method_10221(this)); }
}
