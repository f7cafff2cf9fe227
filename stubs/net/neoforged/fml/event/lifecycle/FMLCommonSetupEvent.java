// Stand-in for NeoForge's common setup event, posted on each mod's bus.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
