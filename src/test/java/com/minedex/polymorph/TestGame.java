package com.minedex.polymorph;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3920;
import net.minecraft.class_3924;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The host's part for the tests: the mod loaded once per run as NeoForge would load it, and a
 * small world to play in.
 */
public final class TestGame {

  private static ModContainer mod;

  private TestGame() {
  }

  public static synchronized ModContainer load() {

    if (mod == null) {
      // Every mod with a stand-in under stubs/ counts as installed, so each module is set up.
      ModList.get().loaded.addAll(List.of("betterfurnacesreforged", "craftingslots", "craftingstation", "cyclic",
          "hephaestus", "invcrafting", "ironfurnaces", "overgeared", "sophisticatedcore", "storagenetwork", "minuit"));
      // The other mods register their blocks and recipe types before this one sets up.
      com.titammods.HephaestusContent.register();
      overgeared.OvergearedContent.register();
      try {
        mod = ModContainer.load(Polymorph.class.getName());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      mod.getEventBus().post(new RegisterPayloadHandlersEvent());
      mod.getEventBus().post(new FMLCommonSetupEvent());
      mod.getEventBus().post(new FMLClientSetupEvent());
    }
    return mod;
  }

  public static class_1792 item(String name) {
    class_2960 id = class_2960.method_60655("test", name);
    class_1792 item = class_7923.field_41178.method_10223(id);
    return item != null ? item : class_7923.field_41178.register(id, new class_1792());
  }

  public static class_1799 stack(String name) {
    return new class_1799(item(name));
  }

  /**
   * Adds a campfire recipe under the given namespace, cooking the input into the output.
   */
  public static void campfireRecipe(class_3218 level, String namespace, String input, String output) {
    level.method_8433().add(class_2960.method_60655(namespace, input + "_to_" + output),
        new class_3920(class_1856.of(item(input)), stack(output)));
  }

  public static class_3924 campfire(class_3218 level, class_2338 pos, class_2350 facing) {
    class_3924 campfire = new class_3924(pos,
        class_2246.field_17350.method_9564().method_11657(class_2741.field_12481, facing));
    level.setBlockEntity(campfire);
    return campfire;
  }

  public static class_3222 player(class_3218 level) {
    return new class_3222(level, new MinecraftServer());
  }

  /**
   * Stands the entity at (x, y, z) and turns its eyes toward the target.
   */
  public static void lookAt(net.minecraft.class_1297 entity, double x, double y, double z, class_243 target) {
    entity.x = x;
    entity.y = y;
    entity.z = z;
    entity.lookAt(target);
  }
}
