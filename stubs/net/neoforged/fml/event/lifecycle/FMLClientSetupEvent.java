// Stand-in for NeoForge's client setup event, posted on each mod's bus on a client only.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
