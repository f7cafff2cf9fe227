// Stand-in for Minecraft's PlayerChunkSender (intermediary class_8608): empty; only a mixin target here.
package net.minecraft;

public class class_8608 {
}
