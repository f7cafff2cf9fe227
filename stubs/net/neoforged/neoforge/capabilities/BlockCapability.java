// Stand-in for NeoForge's BlockCapability: a handler type blocks provide.
package net.neoforged.neoforge.capabilities;

public record BlockCapability<T, C>(Class<T> type) {
}
