// Stand-in for Minecraft's Options (intermediary class_315): the key bindings the mod reads.
package net.minecraft;

public class class_315 {
  public final class_304 field_1886 = new class_304("key.mouse.left");
}
