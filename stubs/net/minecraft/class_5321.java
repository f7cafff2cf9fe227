// Stand-in for Minecraft's ResourceKey (intermediary class_5321): a typed id, equal by id.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
