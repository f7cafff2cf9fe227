package com.minedex.polymorph.api.inworld;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * One option of an in-world choice: its id and the stack shown for it.
 */
public record Option(class_2960 id, class_1799 icon) {
}
