/*
 * Runs the mod as the loader starts it and checks in-world recipe indicators, the packet codecs
 * and the host events that keep both sides' state in step. watchedCampfire builds the shared
 * scene: a server and a client level, a campfire with a potato and two competing recipes, both
 * players aiming at one point, and the chunk marked as watched so that the server sends its
 * indicator state. Each test then posts events on NeoForge.EVENT_BUS. It reads the result from
 * ClientInWorldStates on the client, or from whether the server cancels a left-click on the
 * campfire.
 */
package com.minedex.polymorph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.client.PolymorphClientConfig;
import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.client.look.PolymorphLook;
import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.network.client.CPacketInWorldCycle;
import com.minedex.polymorph.common.network.server.SPacketInWorldState;

import dev.dryaides.minuit.Themes;
import dev.dryaides.minuit.client.ThemeScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3924;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9129;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod as the loader starts it: its packets and the host events it follows.
 */
class PolymorphTest {

  /**
   * JUnit builds a new instance for each test method, so every test starts with fresh levels and
   * players.
   */
  private final class_2338 pos = new class_2338(0, 64, 0);
  private final class_3218 level = new class_3218();
  private final class_638 clientLevel = new class_638();
  private final class_3222 player = TestGame.player(level);
  private final class_746 clientPlayer = new class_746(clientLevel);

  // A watched campfire cooking a potato with two recipes, the client player aiming at its indicator.
  private void watchedCampfire() {
    TestGame.load();
    TestGame.campfireRecipe(level, "minecraft", "potato", "baked_potato");
    TestGame.campfireRecipe(level, "test", "potato", "hash_brown");
    class_3924 campfire = TestGame.campfire(level, pos, class_2350.NORTH);
    // Gives the campfire an input that both potato recipes match, so there is a choice to show.
    campfire.placeFood(null, TestGame.stack("potato"), 600);
    // Puts the same block state into the client level at the same position, so the client sees the
    // campfire too.
    clientLevel.method_8652(pos, campfire.method_11010(), 3);
    // Both players stand at (0.825, 64, 3) and turn toward this one point, so the server and the
    // client agree on what is being aimed at.
    class_243 indicator = new class_243(0.825, 64.125, 1.0);
    TestGame.lookAt(player, 0.825, 64, 3, indicator);
    TestGame.lookAt(clientPlayer, 0.825, 64, 3, indicator);
    class_310 minecraft = class_310.method_1551();
    minecraft.field_1687 = clientLevel;
    minecraft.field_1724 = clientPlayer;
    minecraft.field_1765 = clientPlayer.method_5745(4.5, 1.0F, false);
    // Makes the server player the connection that PacketDistributor uses, so state sent by the
    // server reaches this scene's client.
    PacketDistributor.connected = player;
    level.method_14178().field_17254.addWatcher(new class_1923(pos), player);
    // Must run after the campfire is filled and the watcher is added; the first shown() call
    // depends on the state this sends.
    InWorldServer.chunkWatched(player, level, level.method_8500(pos));
  }

  /**
   * Fails with an exception if the client holds no indicator at the campfire, so tests that expect
   * none check at(pos) directly.
   */
  private class_2960 shown() {
    return ClientInWorldStates.at(pos).get(0).shownId();
  }

  private boolean attack() {
    // Returns whether the client handler swallowed the attack; the assertion requires that a
    // cancelled attack never swings the hand and that one let through always does.
    InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(true);
    NeoForge.EVENT_BUS.post(event);
    assertEquals(event.isCanceled(), !event.shouldSwingHand());
    return event.isCanceled();
  }

  private boolean serverCancelsAttack() {
    return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos)).isCanceled();
  }

  @Test
  void attackOnIndicatorCyclesIt() {
    watchedCampfire();
    // With nothing picked, the indicator shows the minecraft recipe, which was added first.
    assertEquals(class_2960.method_60655("minecraft", "potato_to_baked_potato"), shown());
    assertTrue(serverCancelsAttack());
    // One accepted attack moves the indicator to the second option and sends the player the output
    // message.
    assertTrue(attack());
    assertEquals(class_2960.method_60655("test", "potato_to_hash_brown"), shown());
    assertEquals("polymorph.inworld.output", player.lastMessage.text);

    // Only three ticks later the attack is still swallowed but does not cycle, because the
    // cooldown has not run out.
    player.field_13995.tickCount += 3;
    assertTrue(attack());
    assertEquals(class_2960.method_60655("test", "potato_to_hash_brown"), shown(), "cooling down");
    // Logging out forgets the cooldown.
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    // With the cooldown gone, this attack cycles past the last of the two options and wraps back
    // to the first.
    attack();
    assertEquals(class_2960.method_60655("minecraft", "potato_to_baked_potato"), shown());

    // With a stick in the main hand, the server lets the left-click through instead of treating it
    // as an indicator click.
    player.mainHand = TestGame.stack("stick");
    assertFalse(serverCancelsAttack());
  }

  @Test
  void payloadsRoundTrip() {
    class_9129 buffer = new class_9129();
    // The position covers negative coordinates and a z of 70000, which is above 65535.
    CPacketInWorldCycle.STREAM_CODEC.encode(buffer, new CPacketInWorldCycle(new class_2338(-5, -60, 70000), 3));
    assertEquals(new CPacketInWorldCycle(new class_2338(-5, -60, 70000), 3), CPacketInWorldCycle.STREAM_CODEC.decode(buffer));

    class_2960 key = class_2960.method_60655("polymorph", "k");
    class_2960 other = class_2960.method_60655("test", "b");
    // This reuses the buffer after the first packet was fully read, and the final check of zero
    // readable bytes shows each codec reads exactly what it writes.
    SPacketInWorldState.STREAM_CODEC.encode(buffer, new SPacketInWorldState(pos, 1, key,
        List.of(new Option(key, TestGame.stack("a")), new Option(other, TestGame.stack("b"))), 1));
    SPacketInWorldState read = SPacketInWorldState.STREAM_CODEC.decode(buffer);
    assertEquals(List.of(pos, 1, key, 1), List.of(read.pos(), read.index(), read.key(), read.shown()));
    assertEquals(List.of(key, other), read.options().stream().map(Option::id).toList());
    assertEquals(TestGame.item("b"), read.options().get(1).icon().method_7909());
    assertEquals(0, buffer.readableBytes());
  }

  @Test
  void brokenBlockClearsItsIndicators() {
    watchedCampfire();
    // Breaking the block removes the client's indicators there and stops the server from claiming
    // left-clicks on it.
    NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, player));
    assertNull(ClientInWorldStates.at(pos));
    assertFalse(serverCancelsAttack());
  }

  @Test
  void unloadedChunksAreForgottenOnEachSide() {
    watchedCampfire();
    // Each side forgets only on its own unload: the server lets clicks through after the server
    // unload, and the client state goes only after the client unload.
    NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(level, level.method_8500(pos)));
    assertFalse(serverCancelsAttack());
    NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(clientLevel, clientLevel.method_8500(pos)));
    assertNull(ClientInWorldStates.at(pos));
  }

  @Test
  void clientDrawsIndicatorsUntilItLeaves(@TempDir Path dir) throws IOException {
    watchedCampfire();
    class_310 minecraft = class_310.method_1551();
    // The client object is shared across tests, so the renderer's record of drawn stacks is
    // cleared first.
    minecraft.method_1480().drawn.clear();
    class_4184 camera = new class_4184();
    camera.position = new class_243(0, 65, 3);
    RenderLevelStageEvent render = new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
        new class_4587(), camera);
    NeoForge.EVENT_BUS.post(render);
    // One draw, of the shown option's icon, which is baked_potato.
    assertEquals(List.of(TestGame.item("baked_potato")),
        minecraft.method_1480().drawn.stream().map(stack -> stack.method_7909()).toList());
    // Turned off in the client settings, nothing is drawn.
    Path settings = dir.resolve("client.properties");
    Files.writeString(settings, "inWorldIndicators=false");
    PolymorphClientConfig.load(settings);
    NeoForge.EVENT_BUS.post(render);
    // The count stays at 1, so the disabled setting drew nothing.
    assertEquals(1, minecraft.method_1480().drawn.size());
    // Only false turns them off.
    Files.writeString(settings, "inWorldIndicators=ture");
    PolymorphClientConfig.load(settings);
    NeoForge.EVENT_BUS.post(render);
    // Loading a path with no file here does not change the count, because the render has already
    // run.
    PolymorphClientConfig.load(dir.resolve("missing"));
    assertEquals(2, minecraft.method_1480().drawn.size());

    // Logging out clears the client's indicator state for every position.
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    assertTrue(ClientInWorldStates.all().isEmpty());
  }

  @Test
  void minuitLookFollowsItsThemeWhenPicked() {
    // load() returns the same cached container on every call, so this does not set the mod up
    // twice.
    IConfigScreenFactory factory = TestGame.load().getCustomExtension(IConfigScreenFactory.class).orElseThrow();
    assertInstanceOf(ThemeScreen.class, factory.createScreen(TestGame.load(), null));
    // Under the default theme, ink returns the fallback colour unchanged and outputButton returns
    // false.
    assertEquals(0xFF123456, PolymorphLook.ink(PolymorphLook.Ink.WORLD_FRAME, 0xFF123456));
    assertFalse(PolymorphLook.outputButton(new class_332(), 0, 0, 20, 20, true, false));
    Themes.pick("polymorph_plus");
    try {
      // Under polymorph_plus, the colour is the theme's accent with the alpha byte forced to 0xFF.
      assertEquals(Themes.byId("polymorph_plus").palette().accent() | 0xFF000000,
          PolymorphLook.ink(PolymorphLook.Ink.WORLD_FRAME, 0xFF123456));
      class_332 graphics = new class_332();
      assertTrue(PolymorphLook.outputButton(graphics, 0, 0, 20, 20, true, false));
      assertFalse(graphics.drawn.isEmpty());
    } finally {
      // The picked theme is global, so it is put back even when an assertion fails.
      Themes.pick("minuit");
    }
  }
}
