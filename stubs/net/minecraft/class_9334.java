// Stand-in for Minecraft's DataComponents (intermediary class_9334): the component types the mod reads.
package net.minecraft;

public final class class_9334 {
  public static final class_9331<class_1844> field_49651 = new class_9331<>();
}
