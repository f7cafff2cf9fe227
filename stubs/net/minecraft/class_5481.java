// Stand-in for Minecraft's FormattedCharSequence (intermediary class_5481): text ready to draw.
package net.minecraft;

public record class_5481(String text) {
}
