// Stand-in for Minecraft's DataComponentType (intermediary class_9331): the key of one kind of stack data.
package net.minecraft;

public final class class_9331<T> {
}
