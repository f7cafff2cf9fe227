/*
 * Runs the client side of the mod once client setup fires. It initialises the look and the
 * compatibility modules, and registers a config screen only when the look has one. It then adds
 * game-bus listeners: indicators are drawn after translucent blocks, an attack on an indicator
 * becomes a cycle, states are cleared on logout, and mouse presses reach the recipe selector
 * first. The selector for a screen is built lazily by widget() and cached in two static fields.
 * Both render and recipesReceived go through that cache, so they share the instance that received
 * clicks.
 */
package com.minedex.polymorph.client;

import com.minedex.polymorph.api.client.PolymorphWidgets;
import com.minedex.polymorph.api.client.base.PersistentRecipesWidget;
import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.client.integration.CompatWidgets;
import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.client.inworld.InWorldClient;
import com.minedex.polymorph.client.look.PolymorphLook;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1708;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client side of the mod: its setup and the game events it follows.
 */
public final class PolymorphClientEvents {

  /**
   * Screen whose selector is cached below, compared by identity so a new screen object rebuilds
   * it.
   */
  @Nullable
  private static class_437 widgetScreen;
  @Nullable
  private static PersistentRecipesWidget widget;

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

      // Drawn at this stage so the indicators are placed over blocks already rendered, translucent
      // ones included.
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
        // Cancelling stops the block attack, and dropping the swing keeps the hand still for a
        // cycle.
        event.setCanceled(true);
        event.setSwingHand(false);
      }
    });
    // Forgets every received indicator state, so none outlive the connection.
    NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class, event -> ClientInWorldStates.clear());
    NeoForge.EVENT_BUS.addListener(ScreenEvent.MouseButtonPressed.Pre.class, event -> {
      PersistentRecipesWidget selector = widget(event.getScreen());

      // The selector sits over the screen, so it takes the click first.
      if (selector != null && selector.mouseClicked(event.getMouseX(), event.getMouseY(), event.getButton())) {
        event.setCanceled(true);
      }
    });
    CompatWidgets.registerPersistent(class_1708.class, 3);
    // Gives a selector to any container screen that has a crafting result slot, and null
    // otherwise.
    PolymorphWidgets.getInstance().registerWidget(screen -> {

      // Crafting menus: the selector sits by their result slot.
      for (class_1735 slot : screen.method_17577().field_7761) {

        if (slot instanceof class_1734) {
          return new PersistentRecipesWidget(screen) {
            @Override
            public class_1735 getOutputSlot() {
              // Captured from the loop, so the selector follows the first result-type slot found.
              return slot;
            }
          };
        }
      }
      return null;
    });
  }

  /**
   * Builds at most once per screen: a screen that gets no selector caches null, so the factories
   * aren't asked again for it. Only container screens are passed to the factories.
   */
  @Nullable
  public static PersistentRecipesWidget widget(class_437 screen) {

    // A widget lives as long as its screen.
    if (screen != widgetScreen) {
      widgetScreen = screen;
      widget = screen instanceof class_465<?> containerScreen ?
          PolymorphWidgets.getInstance().getWidget(containerScreen) : null;
    }
    return widget;
  }

  public static void render(class_437 screen, class_332 graphics, int mouseX, int mouseY, float partialTicks) {
    PersistentRecipesWidget selector = widget(screen);

    if (selector != null) {
      selector.render(graphics, mouseX, mouseY);
    }
  }

  /**
   * The recipes the server sent for the open menu go to its screen's selector.
   */
  public static void recipesReceived(List<? extends IRecipePair> recipes, @Nullable class_2960 selected) {
    // The current screen, or null when none is open; in either case, recipes for a screen without
    // a selector are dropped.
    class_437 screen = class_310.method_1551().field_1755;
    PersistentRecipesWidget selector = screen != null ? widget(screen) : null;

    if (selector != null) {
      // The list is copied inside setRecipes, and the selector closes if fewer than two recipes
      // remain.
      selector.setRecipes(recipes, selected);
    }
  }
}
