/*
 * Checks the compatibility modules against other mods' furnaces, crafting menus, storage upgrades,
 * casting blocks and anvils. It covers reading recipe input from block entities, mapping a menu
 * back to its block entity, anchoring the recipe widget on the output slot, and pushing a picked
 * recipe into a crafting grid. TestGame is loaded once before all tests. Each test then builds its
 * own level, adds recipes to that level's recipe manager, and queries PolymorphApi or a module's
 * static helpers. The casting tests place table, basin and tank block entities in a level and read
 * the offered options through InWorldServer.provider. The priority test changes global recipe
 * priority and reloads the default config file in a finally block.
 */
package com.minedex.polymorph.common.integration;

import static com.minedex.polymorph.TestGame.item;
import static com.minedex.polymorph.TestGame.stack;
import static com.minedex.polymorph.common.integration.AbstractCompatibilityModule.openContainerModules;
import static com.minedex.polymorph.common.integration.AbstractCompatibilityModule.selectRecipeModules;
import static org.junit.jupiter.api.Assertions.*;

import com.lothrazar.cyclic.block.workbench.ContainerWorkbench;
import com.minedex.polymorph.TestGame;
import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.client.PolymorphWidgets;
import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.common.integration.betterfurnacesreforged.BetterFurnacesModule;
import com.minedex.polymorph.common.integration.hephaestus.HephaestusModule;
import com.minedex.polymorph.common.integration.overgeared.OvergearedModule;
import com.minedex.polymorph.common.integration.sophisticatedcore.SophisticatedCraftingContainer;
import com.minedex.polymorph.common.integration.util.SlotRecipeData;
import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.inworld.RecipeDataInWorldProvider;
import com.minedex.polymorph.common.priority.RecipePriority;
import com.titammods.HephaestusContent;
import com.titammods.block.*;
import com.titammods.recipe.*;
import ironfurnaces.container.furnaces.BlockIronFurnaceContainerBase;
import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.upgrades.crafting.CraftingUpgradeContainer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import overgeared.OvergearedContent;
import tfar.craftingstation.blockentity.CraftingStationBlockEntity;
import tfar.craftingstation.menu.CraftingStationMenu;
import wily.betterfurnaces.blockentity.SmeltingBlockEntity;
import wily.betterfurnaces.inventory.SmeltingMenu;

class CompatibilityModulesTest {
  static final PolymorphApi API = PolymorphApi.getInstance();
  /**
   * Position handed to every block entity constructor here; the casting tests also place block
   * entities at it and at POS.method_10084().
   */
  static final class_2338 POS = new class_2338(1, 0, 1);
  /**
   * Block state given to the furnace and station constructors, which take a state alongside the
   * position.
   */
  static final class_2680 AIR = class_2246.field_10124.method_9564();
  /**
   * Fluid keys for FluidStack: recipes and tanks here match by which of the two they carry, so a
   * GOLD tank meets no IRON recipe.
   */
  static final Object IRON = "molten_iron", GOLD = "molten_gold";

  @BeforeAll
  static void load() {
    // Runs once before any test, so the item names used by stack() and item() resolve in every
    // test.
    TestGame.load();
  }

  /**
   * Every recipe id in this class is in the test namespace, which is also what ids() builds for
   * the expected lists.
   */
  static class_2960 id(String name) { return class_2960.method_60655("test", name); }

  // Plank -> stick, added after the grids were filled, so their results are stale until refreshed.
  static class_8786<?> stick(class_1937 level) {
    // The recipe goes into this level's recipe manager, and the holder that add returns is what
    // the tests pass as the picked recipe.
    return level.method_8433().add(id("stick"), new class_1869(List.of(class_1856.of(item("plank"))), stack("stick")));
  }

  static class_1263 grid(class_1703 menu) {
    // Returns the container of the first slot holding a class_8566; get() throws, failing the
    // test, if a menu has no such slot.
    return menu.field_7761.stream().filter(s -> s.field_7871 instanceof class_8566).findFirst().get().field_7871;
  }

  static class_1792 result(class_1703 menu) {
    // Returns the item in the first class_1734 slot; the plain crafting menu case below expects
    // null here when nothing has set the result.
    return menu.field_7761.stream().filter(s -> s instanceof class_1734).findFirst().get().method_7677().method_7909();
  }

  @Test
  void betterFurnacesReadInputSlotTypeAndMenu() {
    SmeltingBlockEntity furnace = new SmeltingBlockEntity(POS, AIR);
    // The data is taken before any slot is filled, so isEmpty has to read the furnace's live
    // inventory, not a copy made at this point.
    var data = API.getBlockEntityRecipeData(furnace);
    // Coal in slot 1 alone leaves the data empty; it turns non-empty once slot 0 is filled,
    // matching the two isInputItem checks.
    furnace.inventory.method_5447(1, stack("coal"));
    assertInstanceOf(SlotRecipeData.class, data);
    assertTrue(data.isEmpty());
    furnace.inventory.method_5447(0, stack("ore"));
    assertFalse(data.isEmpty());
    assertTrue(BetterFurnacesModule.isInputItem(furnace, stack("ore")));
    assertFalse(BetterFurnacesModule.isInputItem(furnace, stack("coal")));
    // The module reads the type from the furnace's recipeType field, so the value set here must
    // come back as the same instance.
    furnace.recipeType = class_3956.field_17549;
    assertSame(class_3956.field_17549, BetterFurnacesModule.getRecipeType(furnace));
    // A menu built around the furnace maps back to that same block entity.
    assertSame(furnace, API.getMenuBlockEntity(new SmeltingMenu(furnace)));
  }

  @Test
  void ironFurnacesReadTheInputSlot() {
    BlockIronFurnaceTileBase furnace = new BlockIronFurnaceTileBase(POS, AIR);
    var data = API.getBlockEntityRecipeData(furnace);
    // Same slot rule as the other furnace: slot 1 is not read as input, slot 0 is.
    furnace.method_5447(1, stack("coal"));
    assertTrue(data.isEmpty());
    furnace.method_5447(0, stack("ore"));
    assertFalse(data.isEmpty());
    // Its menu's slots are the furnace's own, which makes the furnace the menu's block entity.
    assertSame(furnace, API.getMenuBlockEntity(new BlockIronFurnaceContainerBase(furnace)));
  }

  @Test
  void stationReadsItsGridMarksPicksAndMapsItsMenu() {
    CraftingStationBlockEntity station = new CraftingStationBlockEntity(POS, AIR);
    var data = API.getBlockEntityRecipeData(station);
    assertTrue(data.isEmpty());
    // Filling slot 8 of the station's input makes the data non-empty.
    station.input.method_5447(8, stack("plank"));
    assertFalse(data.isEmpty());
    data.selectRecipe(stick(new class_3218()));
    // Picking a recipe marks the station changed exactly once: the counter reads 0 if the module
    // skips the mark and 2 if it marks twice.
    assertEquals(1, station.changes);
    assertSame(station, API.getMenuBlockEntity(new CraftingStationMenu(station)));
  }

  @Test
  void furnaceAndStationScreensGetAWidgetOnTheOutput() {
    class_1703[] menus = {new SmeltingMenu(new SmeltingBlockEntity(POS, AIR)),
        new BlockIronFurnaceContainerBase(new BlockIronFurnaceTileBase(POS, AIR)),
        new CraftingStationMenu(new CraftingStationBlockEntity(POS, AIR))};
    // Output slot index for each menu, paired by position in the arrays: both furnaces put their
    // output at 2, the station puts it at 0.
    int[] outputs = {2, 2, 0};
    for (int i = 0; i < 3; i++) {
      class_465<?> screen = new class_465<>(menus[i], class_2561.method_43470(""));
      assertSame(menus[i].field_7761.get(outputs[i]), PolymorphWidgets.getInstance().getWidget(screen).getOutputSlot());
    }
  }

  @Test
  void craftingMenusRecomputeTheirGridOnSelect() {
    class_3218 level = new class_3218();
    class_3222 player = TestGame.player(level);
    // The first six menus come from other mods; the last is the plain class_1714 crafting menu,
    // which the modules leave alone.
    List<class_1703> menus = List.of(new ContainerWorkbench(player),
        new net.blay09.mods.craftingslots.container.CustomCraftingMenu(player),
        new com.lothrazar.storagenetwork.block.request.ContainerNetworkCraftingTable(player),
        new com.lothrazar.storagenetwork.item.remote.ContainerNetworkCraftingRemote(player),
        new com.lothrazar.invcrafting.inventory.ContainerPlayerCrafting(player),
        new com.leclowndu93150.craftingstationjei.menu.CraftingStationMenu(player), new class_1714(player));
    menus.forEach(menu -> grid(menu).method_5447(0, stack("plank")));
    class_8786<?> stick = stick(level);
    for (class_1703 menu : menus) {
      // The plain menu is matched by exact class, because most of these menus extend class_1714
      // and an instanceof check would match them too.
      boolean vanilla = menu.getClass() == class_1714.class;
      // Modded menus report true and show the stick; the plain menu reports false and its result
      // stays null. The menu's class name is the message that names a failing menu.
      assertEquals(!vanilla, selectRecipeModules(menu, stick), menu.getClass().getName());
      assertEquals(vanilla ? null : item("stick"), result(menu), menu.getClass().getName());
    }
  }

  @Test
  void updatedStationMenuRecomputesItsGridWhenOpened() {
    class_3218 level = new class_3218();
    class_3222 player = TestGame.player(level);
    class_1703 station = new com.leclowndu93150.craftingstationjei.menu.CraftingStationMenu(player);
    class_1703 workbench = new ContainerWorkbench(player);
    grid(station).method_5447(0, stack("plank"));
    grid(workbench).method_5447(0, stack("plank"));
    stick(level);
    // On open, the updated station recomputes its grid, returning true and showing the stick,
    // while the workbench returns false.
    assertTrue(openContainerModules(station, player));
    assertSame(item("stick"), result(station));
    assertFalse(openContainerModules(workbench, player));
  }

  // As the applied MixinCraftingUpgradeContainer.
  static class MixedCraftingUpgrade extends CraftingUpgradeContainer implements SophisticatedCraftingContainer {
    MixedCraftingUpgrade(class_1703 menu, class_1937 level) { super(menu, level); }

    /**
     * Ignores which recipe was picked and just recomputes from craftMatrix, so the test checks
     * that the menu reaches this upgrade, not how a recipe is applied.
     */
    @Override public boolean polymorph$select(class_8786<?> recipe) {
      onCraftMatrixChanged(craftMatrix);
      return true;
    }
  }

  @Test
  void sophisticatedMenuPassesTheRecipeToItsCraftingUpgrades() {
    class_3218 level = new class_3218();
    class_8786<?> stick = stick(level);
    StorageContainerMenu menu = new StorageContainerMenu();
    MixedCraftingUpgrade crafting = new MixedCraftingUpgrade(menu, level);
    crafting.craftMatrix.method_5447(4, stack("plank"));
    // An upgrade that is not a SophisticatedCraftingContainer is passed over, so selection reports
    // false.
    menu.getUpgradeContainers().put(0, new Object());
    assertFalse(selectRecipeModules(menu, stick));
    // Once a crafting upgrade is present, selection reaches it, and its result becomes the stick
    // made from the plank in slot 4.
    menu.getUpgradeContainers().put(1, crafting);
    assertTrue(selectRecipeModules(menu, stick));
    assertSame(item("stick"), crafting.craftResult.method_5438(0).method_7909());
  }

  static void table(class_1937 level, String name, Object fluid, class_1856 cast) {
    // Each table recipe needs 144 units of the fluid and yields the item named like the recipe; a
    // null cast accepts any mold.
    level.method_8433().add(id(name), new CastingTableRecipe(new FluidStack(fluid, 144), cast, stack(name)));
  }

  static List<class_2960> options(class_3218 level, class_2338 pos) {
    class_2680 state = level.method_8320(pos);
    // Options come from the provider for the block at pos; when there are no choices the result is
    // null, not an empty list.
    Choices choices = InWorldServer.provider(state.method_26204()).choices(level, pos, state);
    return choices == null ? null : choices.options().stream().map(o -> o.id()).toList();
  }

  static List<class_2960> ids(String... names) { return Stream.of(names).map(CompatibilityModulesTest::id).toList(); }

  @Test
  void castingChoicesFollowTheTankFluidAndTheMold() {
    class_3218 level = new class_3218();
    // Worked case: iron 144 over an ingot cast matches iron_ingot (the cast fits) and iron_any
    // (null cast). It misses iron_nugget (other cast), iron_bare (an empty ingredient wants an
    // empty mold) and gold_ingot (other fluid).
    table(level, "iron_ingot", IRON, class_1856.of(item("ingot_cast")));
    table(level, "iron_nugget", IRON, class_1856.of(item("nugget_cast")));
    table(level, "iron_any", IRON, null);
    table(level, "iron_bare", IRON, class_1856.of());
    table(level, "gold_ingot", GOLD, class_1856.of(item("ingot_cast")));
    // Two basin recipes for 1296 iron; the basin offers both, in the order they were added.
    level.method_8433().add(id("iron_block"), new CastingBasinRecipe(new FluidStack(IRON, 1296), stack("iron_block")));
    level.method_8433().add(id("iron_anvil"), new CastingBasinRecipe(new FluidStack(IRON, 1296), stack("iron_anvil")));
    TableBlockEntity table = new TableBlockEntity(POS);
    BasinBlockEntity basin = new BasinBlockEntity(POS.method_10084());
    level.setBlockEntity(table);
    level.setBlockEntity(basin);
    table.tank.setFluid(new FluidStack(IRON, 144));
    basin.tank.setFluid(new FluidStack(IRON, 1296));
    table.inventory.method_5447(0, stack("ingot_cast"));
    // Options keep recipe insertion order, which is why iron_ingot comes before iron_any.
    assertEquals(ids("iron_ingot", "iron_any"), options(level, POS));
    assertEquals(ids("iron_block", "iron_anvil"), options(level, POS.method_10084()));
    table.inventory.method_5447(0, class_1799.field_8037);
    // With the mold taken out, the null-cast and empty-ingredient recipes are the ones left.
    assertEquals(ids("iron_any", "iron_bare"), options(level, POS));
    table.tank.setFluid(new FluidStack(GOLD, 144));
    // Gold over an empty mold matches no recipe, so options gives null.
    assertNull(options(level, POS));
  }

  @Test
  void anEmptyTableOffersWhatTheFaucetAboveWouldPour() {
    class_3218 level = new class_3218();
    table(level, "iron_a", IRON, null);
    table(level, "iron_b", IRON, null);
    level.setBlockEntity(new TableBlockEntity(POS));
    class_2338 faucet = POS.method_10084();
    // The faucet sits at POS.method_10084() facing EAST, and its source tank is placed at the
    // faucet's WEST neighbour.
    class_2680 east = HephaestusContent.SEARED_FAUCET.method_9564().method_11657(class_2741.field_12481, class_2350.EAST);
    level.method_8652(faucet, east, 3);
    SmelteryTankBlockEntity source = new SmelteryTankBlockEntity(faucet.method_10093(class_2350.WEST));
    level.setBlockEntity(source);
    source.tank.setFluid(new FluidStack(IRON, 1000));
    // The table's own tank is empty, so the offered options follow the iron in the source tank.
    assertEquals(ids("iron_a", "iron_b"), options(level, POS));
    // Reading the options leaves the source tank at 1000 units.
    assertEquals(1000, source.tank.getFluid().getAmount());
    // Iron at amount 0 gives no options.
    source.tank.setFluid(new FluidStack(IRON, 0));
    assertNull(options(level, POS));
  }

  @Test
  void cyclingATablePutsThePickFirstInItsCastingOrder() {
    class_3218 level = new class_3218();
    for (String name : List.of("iron_a", "iron_b", "iron_c")) {
      table(level, name, IRON, null);
    }
    TableBlockEntity table = new TableBlockEntity(POS);
    level.setBlockEntity(table);
    table.tank.setFluid(new FluidStack(IRON, 144));
    class_3222 player = TestGame.player(level);
    // One cycle from the default pick; the player is sent the output message key.
    InWorldServer.cycle(player, POS, 0);
    assertEquals("polymorph.inworld.output", player.lastMessage.text);
    List<?> order = HephaestusModule.order(level.method_8433().method_30027(HephaestusContent.CASTING_TABLE), level, POS);
    // Worked order: the three recipes were added as a, b, c and the cycle picked iron_b, which
    // moves to the front while a and c keep their order.
    assertEquals(ids("iron_b", "iron_a", "iron_c"), order.stream().map(h -> ((class_8786<?>) h).comp_1932()).toList());
  }

  @Test
  void tankChangesMarkTheCastsAroundTheSourceUntilTaken() {
    class_3218 level = new class_3218();
    SmelteryTankBlockEntity smeltery = new SmelteryTankBlockEntity(new class_2338(40, 5, 40));
    level.setBlockEntity(smeltery);
    // owner() resolves the tank back to the block entity that holds it.
    class_2586 owner = HephaestusModule.owner(smeltery.tank);
    assertSame(smeltery, owner);
    // Marks, for each side in class_2353.field_11062, the position one step that way from the
    // source and then method_10074 from there.
    HephaestusModule.markAroundSource(owner.method_10997(), owner.method_11016());
    for (class_2350 side : class_2350.class_2353.field_11062) {
      class_2338 cast = owner.method_11016().method_10093(side).method_10074();
      // takeDirty reports a mark once and clears it, so the second call gives false.
      assertTrue(HephaestusModule.takeDirty(level, cast));
      assertFalse(HephaestusModule.takeDirty(level, cast));
    }
    // The position straight below the tank is not among those marked.
    class_2338 below = new class_2338(40, 4, 40);
    assertFalse(HephaestusModule.takeDirty(level, below));
    // A mark made through a class_638 level does not show up in the server level's marks.
    HephaestusModule.markDirty(new class_638(), below);
    assertFalse(HephaestusModule.takeDirty(level, below));
  }

  @Test
  void anvilsShowTheirBlockEntitysRecipeData() {
    for (class_2248 anvil : OvergearedContent.ANVILS) {
      assertInstanceOf(RecipeDataInWorldProvider.class, InWorldServer.provider(anvil));
    }
  }

  @Test
  void coolingFollowsThePlayersPickElseRecipePriority(@TempDir Path dir) throws Exception {
    class_8786<?> alpha = new class_8786<>(class_2960.method_60655("alpha", "blade"), "alpha");
    class_8786<?> beta = new class_8786<>(class_2960.method_60655("beta", "blade"), "beta");
    class_3222 player = TestGame.player(new class_3218());
    API.getPlayerRecipeData(player).selectRecipe(beta.comp_1932());
    // A temporary config with recipePriority=alpha replaces the loaded priority for this test.
    RecipePriority.load(Files.writeString(dir.resolve("common.properties"), "recipePriority=alpha"));
    try {
      OvergearedModule.setCoolingEntity(player);
      // With the player set as the cooling entity, their pick beta wins, even though the priority
      // favours alpha.
      assertSame(beta, OvergearedModule.pickCoolingRecipe(Stream.of(alpha, beta)).get());
      // The cooling entity persists between calls, so it is cleared before the priority case.
      OvergearedModule.setCoolingEntity(null);
      // With no cooling entity, priority decides: alpha wins even though beta comes first in the
      // stream.
      assertSame(alpha, OvergearedModule.pickCoolingRecipe(Stream.of(beta, alpha)).get());
    } finally {
      // Reloads the default config so later tests don't see the temporary priority.
      RecipePriority.load(Path.of("config", "polymorph-common.properties"));
    }
  }
}
