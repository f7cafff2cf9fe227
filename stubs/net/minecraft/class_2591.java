// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): the kind of a block entity.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
