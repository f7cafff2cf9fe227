// Stand-in for Minecraft's item subclass class_1739 (intermediary name), which a furnace hook skips.
package net.minecraft;

public class class_1739 extends class_1792 {
}
