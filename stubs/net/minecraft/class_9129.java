// Stand-in for Minecraft's RegistryFriendlyByteBuf (intermediary class_9129): the registries are global here, so
// it is the plain buffer.
package net.minecraft;

public class class_9129 extends class_2540 {
}
