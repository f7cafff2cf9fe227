// The host's part of a short game: a stand-in world with a campfire holding two foods that each have
// two campfire recipes; the mod is loaded through its @Mod class, and a player watches the chunk and
// attacks an indicator.
package example;

import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.common.inworld.InWorldServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3920;
import net.minecraft.class_3924;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_2246;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Example {

  public static void main(String[] args) throws Exception {
    // Fills the translation table before any text is looked up, including the message printed at
    // the end.
    loadLanguage("/assets/polymorph/lang/en_us.json");
    class_3218 level = new class_3218();
    // Two recipes per food, one in each namespace, all taking the minecraft item as input. For
    // example, "example","potato","hash_brown" adds example:potato_to_hash_brown, whose output is
    // example:hash_brown, named "hash brown".
    recipe(level, "minecraft", "potato", "baked_potato");
    recipe(level, "example", "potato", "hash_brown");
    recipe(level, "minecraft", "beef", "cooked_beef");
    recipe(level, "example", "beef", "jerky");

    // The event order here matches the bus listeners Polymorph adds: packets, then common setup,
    // then client setup.
    ModContainer mod = ModContainer.load("com.minedex.polymorph.Polymorph");
    mod.getEventBus().post(new RegisterPayloadHandlersEvent());
    mod.getEventBus().post(new FMLCommonSetupEvent());
    mod.getEventBus().post(new FMLClientSetupEvent());

    class_2338 pos = new class_2338(0, 64, 0);
    class_3924 campfire = new class_3924(pos, class_2246.field_17350.method_9564()
        .method_11657(class_2741.field_12481, class_2350.NORTH));
    level.setBlockEntity(campfire);
    campfire.placeFood(null, new class_1799(item("minecraft", "potato")), 600);
    campfire.placeFood(null, new class_1799(item("minecraft", "beef")), 600);

    // The client joins: its own level shows the same campfire, and its player stands where the
    // server's does, south of the campfire, looking at slot 0's indicator on the south face.
    class_3222 player = new class_3222(level, new MinecraftServer());
    class_638 clientLevel = new class_638();
    // The client level gets the same block state at the same position, so the client-side hit test
    // finds the campfire.
    clientLevel.method_8652(pos, campfire.method_11010(), 3);
    class_746 clientPlayer = new class_746(clientLevel);
    // The point lies on the block's z = 1.0 face, 0.125 above its base at y 64.
    class_243 indicator = new class_243(0.825, 64.125, 1.0);
    lookAt(player, indicator);
    lookAt(clientPlayer, indicator);
    class_310 minecraft = class_310.method_1551();
    minecraft.field_1687 = clientLevel;
    minecraft.field_1724 = clientPlayer;
    PacketDistributor.connected = player;

    // The chunk sender sends the chunk, then the mod's hook on it sends the indicators.
    level.method_14178().field_17254.addWatcher(new class_1923(pos), player);
    InWorldServer.chunkWatched(player, level, level.method_8500(pos));
    printIndicators("before");

    // Stores the client's hit result; the attack listener only acts when this is a block hit.
    minecraft.field_1765 = clientPlayer.method_5745(clientPlayer.method_55754(), 1.0F, false);
    InputEvent.InteractionKeyMappingTriggered attack = new InputEvent.InteractionKeyMappingTriggered(true);
    NeoForge.EVENT_BUS.post(attack);
    // True only when InWorldClient.attack accepted the hit position as an indicator.
    System.out.println("attack on the indicator cancelled: " + attack.isCanceled());
    printIndicators("after");
    System.out.println("message shown: " + player.lastMessage.getString());
  }

  /**
   * Prints each position's slots with the option id shown and the ids offered.
   */
  private static void printIndicators(String when) {
    System.out.println("indicators the client holds " + when + " the attack:");
    ClientInWorldStates.all().forEach((pos, slots) -> slots.forEach((index, state) -> System.out.println(
        "  " + pos + " slot " + index + ": shows " + state.shownId() + " of " + state.options().stream()
            .map(option -> option.id().toString()).toList())));
  }

  /**
   * Registers the item on first use, so later calls with the same id return that same item. The
   * recipes and the placed food therefore share items.
   */
  private static class_1792 item(String namespace, String name) {
    class_2960 id = class_2960.method_60655(namespace, name);
    class_1792 item = class_7923.field_41178.method_10223(id);
    return item != null ? item : class_7923.field_41178.register(id, new class_1792());
  }

  private static void recipe(class_3218 level, String namespace, String input, String output) {
    // Gives the output a display name, such as item.minecraft.baked_potato → "baked potato".
    net.minecraft.class_2561.LANG.put("item." + namespace + "." + output, output.replace('_', ' '));
    level.method_8433().add(class_2960.method_60655(namespace, input + "_to_" + output),
        new class_3920(class_1856.of(item("minecraft", input)), new class_1799(item(namespace, output))));
  }

  /**
   * Both players end up at the same spot: x 0.825, y 64.0, z 3.0. That is two blocks south of the
   * face, turned toward the target.
   */
  private static void lookAt(net.minecraft.class_1297 entity, class_243 target) {
    entity.x = target.field_1352;
    entity.y = 64.0;
    entity.z = 3.0;
    entity.lookAt(target);
  }

  // The game's language files are flat JSON objects of strings.
  private static void loadLanguage(String resource) throws IOException {
    try (InputStream in = Example.class.getResourceAsStream(resource)) {
      // Each match is a quoted key, a colon, and a quoted value that cannot contain a quote. A
      // flat object needs nothing more.
      Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"")
          .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      while (entry.find()) {
        net.minecraft.class_2561.LANG.put(entry.group(1), entry.group(2));
      }
    }
  }
}
