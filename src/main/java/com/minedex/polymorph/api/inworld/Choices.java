package com.minedex.polymorph.api.inworld;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_2960;

/**
 * The options offered under one choice key, with the one the block uses now (null when it has
 * none of its own).
 */
public record Choices(class_2960 key, List<Option> options, @Nullable class_2960 current) {
}
