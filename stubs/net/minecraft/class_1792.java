// Stand-in for Minecraft's Item (intermediary class_1792): an item kind, made and registered by the host.
package net.minecraft;

public class class_1792 {
  @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
}
