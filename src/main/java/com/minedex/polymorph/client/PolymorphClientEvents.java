package com.minedex.polymorph.client;

import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.client.inworld.InWorldClient;
import com.minedex.polymorph.client.look.PolymorphLook;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client side of the mod: its setup and the game events it follows.
 */
public final class PolymorphClientEvents {

  private PolymorphClientEvents() {
  }

  public static void setup(ModContainer container) {
    PolymorphLook.init();
    AbstractCompatibilityModule.clientSetupModules();

    if (PolymorphLook.hasConfigScreen()) {
      container.registerExtensionPoint(IConfigScreenFactory.class,
          (mod, parent) -> PolymorphLook.configScreen(parent));
    }
    NeoForge.EVENT_BUS.addListener(RenderLevelStageEvent.class, event -> {

      if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
        InWorldClient.render(event.getPoseStack(), class_310.method_1551().method_22940().method_23000(),
            event.getCamera());
      }
    });
    NeoForge.EVENT_BUS.addListener(InputEvent.InteractionKeyMappingTriggered.class, event -> {
      class_310 minecraft = class_310.method_1551();

      // An attack on an indicator cycles it instead of hitting the block.
      if (event.isAttack() && minecraft.field_1724 != null && minecraft.field_1765 instanceof class_3965 hit &&
          InWorldClient.attack(minecraft.field_1724, hit.method_17777())) {
        event.setCanceled(true);
        event.setSwingHand(false);
      }
    });
    NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class, event -> ClientInWorldStates.clear());
  }

  public static void render(class_437 screen, class_332 graphics, int mouseX, int mouseY, float partialTicks) {
  }
}
