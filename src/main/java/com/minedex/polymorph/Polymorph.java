/*
 * Attaches the mod to the loader's two event buses, and does nothing else until those events are
 * posted. The mod bus runs three listeners: packet registration, common setup (through setup) and
 * client setup. The game bus forwards block attacks, block breaks, chunk unloads, container opens
 * and closes, server ticks and logouts to InWorldServer, ClientInWorldStates and RecipeSelection.
 * InWorldServer.register only runs during common setup, so campfire indicators exist only after
 * that event.
 */
package com.minedex.polymorph;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.client.PolymorphClientEvents;
import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.common.capability.BrewingStandRecipeData;
import com.minedex.polymorph.common.capability.CampfireRecipeData;
import com.minedex.polymorph.common.crafting.RecipeSelection;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;
import com.minedex.polymorph.common.inworld.CampfireInWorldProvider;
import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.network.PolymorphNetwork;

import net.minecraft.class_2246;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3924;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The mod as NeoForge loads it: wires the recipe data, the in-world indicators, the packets and
 * the compatibility modules to the loader's events.
 */
@Mod(PolymorphConstants.MOD_ID)
public class Polymorph {

  /**
   * Only adds listeners; every handler runs later, when its event is posted on the bus it was
   * added to.
   */
  public Polymorph(IEventBus modBus, ModContainer container) {
    modBus.addListener(FMLCommonSetupEvent.class, event -> setup());
    modBus.addListener(RegisterPayloadHandlersEvent.class, PolymorphNetwork::register);
    modBus.addListener(FMLClientSetupEvent.class, event -> PolymorphClientEvents.setup(container));
    NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.LeftClickBlock.class, event -> {

      // The client sends a cycle for an attack on an indicator; the server keeps the block.
      if (event.getEntity() instanceof class_3222 player && InWorldServer.isAttackOnIndicator(player, event.getPos())) {
        // Only server players are checked; a client-side player never reaches the indicator test
        // here.
        event.setCanceled(true);
      }
    });
    NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, event -> {

      // Breaks in any level other than a server level are ignored.
      if (event.getLevel() instanceof class_3218 level) {
        InWorldServer.blockBroken(level, event.getPos());
      }
    });
    NeoForge.EVENT_BUS.addListener(ChunkEvent.Unload.class, event -> {

      // A server level drops the server's indicator state for the chunk, and a client level drops
      // its received copy; a level that is neither is skipped.
      if (event.getLevel() instanceof class_3218 level) {
        InWorldServer.chunkUnloaded(level, event.getChunk().method_12004());
      } else if (event.getLevel().method_8608()) {
        ClientInWorldStates.chunkUnloaded(event.getChunk().method_12004());
      }
    });
    NeoForge.EVENT_BUS.addListener(PlayerContainerEvent.Open.class, event -> {

      if (event.getEntity() instanceof class_3222 player) {
        // Paired with the close listener below, so RecipeSelection sees each container open and
        // close of a server player.
        RecipeSelection.opened(player, event.getContainer());
      }
    });
    NeoForge.EVENT_BUS.addListener(PlayerContainerEvent.Close.class, event -> {

      if (event.getEntity() instanceof class_3222 player) {
        RecipeSelection.closed(player, event.getContainer());
      }
    });
    // Runs once per server tick, after the tick's work.
    NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> RecipeSelection.tick());
    NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, event -> {

      if (event.getEntity() instanceof class_3222 player) {
        InWorldServer.playerLeft(player);
      }
    });
  }

  /**
   * Factories are asked in the order they are added, and the first non-null answer is kept. Each
   * factory answers only for its own block entity type through the instanceof check. The menu
   * function gives the block entity owning the first slot's container, and null for an empty menu
   * or a non-block-entity container.
   */
  private static void setup() {
    PolymorphApi api = PolymorphApi.getInstance();
    api.registerBlockEntity(class_3924.class, blockEntity -> new CampfireRecipeData((class_3924) blockEntity));
    api.registerBlockEntity(class_2589.class, blockEntity -> new BrewingStandRecipeData((class_2589) blockEntity));
    // Menus whose slots are a block entity's own container, such as the brewing stand's, belong to
    // that block entity.
    api.registerMenu(menu -> !menu.field_7761.isEmpty() && menu.field_7761.get(0).field_7871 instanceof class_2586 blockEntity ?
        blockEntity : null);
    // One provider instance serves both blocks, so any state it holds is shared between them.
    CampfireInWorldProvider campfire = new CampfireInWorldProvider();
    InWorldServer.register(class_2246.field_17350, campfire);
    InWorldServer.register(class_2246.field_23860, campfire);
    // Compatibility modules set up last, after the built-in registrations above.
    AbstractCompatibilityModule.setupModules();
  }
}
