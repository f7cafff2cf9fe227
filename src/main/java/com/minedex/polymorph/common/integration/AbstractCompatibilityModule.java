package com.minedex.polymorph.common.integration;

import com.minedex.polymorph.common.integration.betterfurnacesreforged.BetterFurnacesModule;
import com.minedex.polymorph.common.integration.craftingslots.CraftingSlotsModule;
import com.minedex.polymorph.common.integration.craftingstation.CraftingStationModule;
import com.minedex.polymorph.common.integration.cyclic.CyclicModule;
import com.minedex.polymorph.common.integration.hephaestus.HephaestusModule;
import com.minedex.polymorph.common.integration.invcrafting.InvCraftingModule;
import com.minedex.polymorph.common.integration.ironfurnaces.IronFurnacesModule;
import com.minedex.polymorph.common.integration.overgeared.OvergearedModule;
import com.minedex.polymorph.common.integration.sophisticatedcore.SophisticatedCoreModule;
import com.minedex.polymorph.common.integration.storagenetwork.StorageNetworkModule;
import com.minedex.polymorph.platform.Services;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_3222;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

/**
 * A module serving another mod; it is only created when that mod is loaded.
 */
public abstract class AbstractCompatibilityModule {

  // Keyed by the id of the mod each module serves, which is also the module's package name.
  private static final Map<String, Supplier<AbstractCompatibilityModule>> MODULES = new TreeMap<>(Map.of(
      "betterfurnacesreforged", BetterFurnacesModule::new,
      "craftingslots", CraftingSlotsModule::new,
      "craftingstation", CraftingStationModule::new,
      "cyclic", CyclicModule::new,
      "hephaestus", HephaestusModule::new,
      "invcrafting", InvCraftingModule::new,
      "ironfurnaces", IronFurnacesModule::new,
      "overgeared", OvergearedModule::new,
      "sophisticatedcore", SophisticatedCoreModule::new,
      "storagenetwork", StorageNetworkModule::new));

  private static final List<AbstractCompatibilityModule> LOADED = new CopyOnWriteArrayList<>();

  protected void setup() {
  }

  protected void clientSetup() {
  }

  protected boolean selectRecipe(class_1703 containerMenu, class_8786<?> recipe) {
    return false;
  }

  protected boolean openContainer(class_1703 containerMenu, class_3222 serverPlayerEntity) {
    return false;
  }

  /**
   * Creates the module of each loaded mod and runs its setup.
   */
  public static void setupModules() {
    MODULES.forEach((modId, module) -> {

      if (Services.PLATFORM.isModLoaded(modId)) {
        AbstractCompatibilityModule loaded = module.get();
        LOADED.add(loaded);
        loaded.setup();
      }
    });
  }

  public static void clientSetupModules() {
    LOADED.forEach(AbstractCompatibilityModule::clientSetup);
  }

  /**
   * Offers the selected recipe to the loaded modules until one handles it.
   */
  public static boolean selectRecipeModules(class_1703 containerMenu, class_8786<?> recipe) {
    return LOADED.stream().anyMatch(module -> module.selectRecipe(containerMenu, recipe));
  }

  public static boolean openContainerModules(class_1703 containerMenu, class_3222 player) {
    return LOADED.stream().anyMatch(module -> module.openContainer(containerMenu, player));
  }

  /**
   * Runs a crafting menu's grid update again: only the first slot backed by a class_8566 is
   * refreshed; false if there is none.
   */
  public static boolean refreshCraftingGrid(class_1703 containerMenu) {

    for (class_1735 slot : containerMenu.field_7761) {

      if (slot.field_7871 instanceof class_8566 grid) {
        containerMenu.method_7609(grid);
        return true;
      }
    }
    return false;
  }
}
