/*
 * Drives the recipe selector in menus as a player would. open loads the mod, connects the server
 * player, opens the menu on the server side, shows the screen on the client and returns the
 * screen's widget. click renders the screen into a recording graphics object, reads coordinates
 * from the lines it drew, and posts mouse presses there. The tests then check the widget's
 * selected id against what the server data resolves, that a pick survives saving and loading, and
 * that closing a menu detaches its listeners.
 */
package com.minedex.polymorph.common.crafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minedex.polymorph.TestGame;
import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.client.base.PersistentRecipesWidget;
import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;
import com.minedex.polymorph.client.PolymorphClientEvents;
import com.minedex.polymorph.common.brewing.BrewingCandidates;
import com.minedex.polymorph.common.capability.BrewingStandRecipeData;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1708;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1856;
import net.minecraft.class_1869;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2589;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3956;
import net.minecraft.class_465;
import net.minecraft.class_472;
import net.minecraft.class_479;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/**
 * The recipe selector in menus, as a player uses it: the server's list reaches the screen's
 * widget, a click picks, and the server's data answers with the pick.
 */
class RecipeSelectionTest {

  private final class_3218 level = new class_3218();
  private final class_3222 player = TestGame.player(level);

  /**
   * The menu must already be open on the player when Open is posted; the widget is read back for
   * the screen set on the client.
   */
  private PersistentRecipesWidget open(class_1703 menu, class_465<?> screen) {
    TestGame.load();
    PacketDistributor.connected = player;
    player.field_7512 = menu;
    class_310.method_1551().field_1755 = screen;
    NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, menu));
    return PolymorphClientEvents.widget(screen);
  }

  // Clicks where the widget drew the first fill (its toggle), then the output at the given place.
  private static void click(class_465<?> screen, int index) {
    press(screen, drawn(screen, "fill", 0));
    press(screen, drawn(screen, "item", index));
  }

  private static String drawn(class_465<?> screen, String kind, int index) {
    // Each call renders afresh with the mouse at (-100, -100). For a fill the coordinates are the
    // second token of the line, for an item the last; index picks the nth matching line in draw
    // order.
    class_332 graphics = new class_332();
    PolymorphClientEvents.render(screen, graphics, -100, -100, 0);
    String[] line = graphics.drawn.stream().filter(l -> l.startsWith(kind)).toList().get(index).split(" ");
    return line[kind.equals("fill") ? 1 : line.length - 1];
  }

  private static void press(class_465<?> screen, String at) {
    // Coordinates come as an x,y pair and are pressed with button 0.
    String[] xy = at.split(",");
    NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, Integer.parseInt(xy[0]),
        Integer.parseInt(xy[1]), 0));
  }

  private static class_6880<class_1842> potion(String name) {
    // Registers a potion only when missing, so water and the other names resolve to the same
    // potion on every call.
    class_2960 id = class_2960.method_60655("test", name);
    class_1842 potion = class_7923.field_41179.method_10223(id);
    return class_6880.direct(potion != null ? potion : class_7923.field_41179.register(id, new class_1842()));
  }

  @Test
  void brewingStandSelectorPicksTheBrew() {
    class_1799 bottle = TestGame.stack("bottle");
    class_1856 reagent = class_1856.of(TestGame.item("reagent"));
    // Water and mud each have two outcomes for the one reagent, so both bottles have a choice to
    // make.
    level.potionBrewing.addPotionMix(potion("water").comp_349(), reagent, potion("fire").comp_349());
    level.potionBrewing.addPotionMix(potion("water").comp_349(), reagent, potion("frost").comp_349());
    level.potionBrewing.addPotionMix(potion("mud").comp_349(), reagent, potion("stone").comp_349());
    level.potionBrewing.addPotionMix(potion("mud").comp_349(), reagent, potion("sand").comp_349());
    class_2589 stand = new class_2589(new class_2338(0, 64, 0), class_2246.field_10333.method_9564());
    level.setBlockEntity(stand);
    class_1799 water = class_1844.method_57400(bottle.method_7909(), potion("water"));
    // Slots 0 and 1 hold the two bottles, and slot 3 holds the reagent.
    stand.method_5447(0, water);
    stand.method_5447(1, class_1844.method_57400(bottle.method_7909(), potion("mud")));
    stand.method_5447(3, TestGame.stack("reagent"));
    class_1708 menu = new class_1708(stand);
    class_472 screen = new class_472(menu, class_2561.method_43470("brewing"));
    PersistentRecipesWidget widget = open(menu, screen);
    // A server tick is posted before any click; the selector list the clicks use comes from the
    // server.
    NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());

    // The item at index 1 is frost, the second water outcome.
    click(screen, 1);
    class_2960 frost = BrewingCandidates.idFor(class_1844.method_57400(bottle.method_7909(), potion("frost")));
    assertEquals(frost, widget.getSelected());
    BrewingStandRecipeData data = (BrewingStandRecipeData) PolymorphApi.getInstance().getBlockEntityRecipeData(stand);
    // The server-side data resolves the water bottle to the same frost pick that the widget shows.
    assertEquals(frost, BrewingCandidates.idFor(data.resolveBrew(level.potionBrewing, stand.method_5438(3), water)));

    // The pick is saved with the stand and read back by the stand that loads it.
    class_2589 reloaded = new class_2589(stand.method_11016(), stand.method_11010());
    IBlockEntityRecipeData copy = PolymorphApi.getInstance().getBlockEntityRecipeData(reloaded);
    // The copy reads the saved data before it is placed and before its slots are filled from the
    // original stand.
    copy.readNBT(level.method_30349(), data.writeNBT(level.method_30349()));
    level.setBlockEntity(reloaded);
    for (int slot = 0; slot < 4; slot++) {
      reloaded.method_5447(slot, stand.method_5438(slot));
    }
    assertEquals(frost, BrewingCandidates.idFor(((BrewingStandRecipeData) copy)
        .resolveBrew(level.potionBrewing, reloaded.method_5438(3), water)));

    // Once the menu closes the stand stops telling the player.
    NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(player, menu));
    // Closing the menu removes the stand's listeners.
    assertFalse(data.hasListeners());
  }

  @Test
  void craftingSelectorPicksThePlayersRecipe() {
    class_8786<?> planks = level.method_8433().add(class_2960.method_60655("minecraft", "planks"),
        new class_1869(List.of(class_1856.of(TestGame.item("log"))), TestGame.stack("planks")));
    class_8786<?> sticks = level.method_8433().add(class_2960.method_60655("test", "sticks"),
        new class_1869(List.of(class_1856.of(TestGame.item("log"))), TestGame.stack("sticks")));
    // The result lookup goes through getPlayerRecipe, as MixinCraftingMenu's redirect makes it in
    // the grid update (method_17399).
    class_1714 menu = new class_1714(player) {
      @Override
      public void method_7609(class_1263 container) {
        // Fills the result slot from the player's pick, or leaves it empty when no recipe matches.
        resultSlots.method_5447(0, PolymorphApi.getInstance().getRecipeManager()
            .getPlayerRecipe(this, class_3956.field_17545, craftSlots.method_59961(), level, player)
            .map(holder -> holder.comp_1933().method_59982(craftSlots.method_59961(), level.method_30349()))
            .orElse(class_1799.field_8037));
      }
    };
    class_479 screen = new class_479(menu, class_2561.method_43470("crafting"));
    PersistentRecipesWidget widget = open(menu, screen);
    // A log in the grid matches both recipes; with nothing picked, the minecraft planks recipe is
    // selected.
    menu.craftSlots.method_5447(4, TestGame.stack("log"));
    assertEquals(planks.comp_1932(), widget.getSelected());

    // Picking the second output both selects sticks and updates the result slot.
    click(screen, 1);
    assertEquals(sticks.comp_1932(), widget.getSelected());
    assertEquals(TestGame.item("sticks"), menu.resultSlots.method_5438(0).method_7909());
    // Changing the grid again keeps sticks, so the pick outlasts grid updates.
    menu.craftSlots.method_5447(4, TestGame.stack("log"));
    assertEquals(TestGame.item("sticks"), menu.resultSlots.method_5438(0).method_7909());
  }

  @Test
  void lookupsAnswerForTheirContext() {
    TestGame.load();
    class_2589 stand = new class_2589(new class_2338(5, 64, 5), class_2246.field_10333.method_9564());
    level.setBlockEntity(stand);
    PolymorphRecipeManager manager = PolymorphApi.getInstance().getRecipeManager();
    class_1869 recipe = new class_1869(List.of(class_1856.of(TestGame.item("log"))), TestGame.stack("planks"));
    level.method_8433().add(class_2960.method_60655("test", "lone"), recipe);
    class_1714 menu = new class_1714(player);
    menu.craftSlots.method_5447(0, TestGame.stack("log"));
    var input = menu.craftSlots.method_59961();
    // A player context gives a present answer, and a block entity with recipe data gives a
    // non-null one.
    assertTrue(manager.getContextRecipe(player, class_3956.field_17545, input, level).isPresent());
    assertNotNull(manager.getContextRecipe(stand, class_3956.field_17545, input, level));
    // Neither a player nor a block entity with recipe data: the plain lookup stands.
    assertNull(manager.getContextRecipe("other", class_3956.field_17545, input, level));
    assertNull(manager.getContextRecipe(null, class_3956.field_17545, input, level));
  }
}
