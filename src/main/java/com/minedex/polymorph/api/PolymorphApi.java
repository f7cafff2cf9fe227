package com.minedex.polymorph.api;

import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;
import com.minedex.polymorph.api.common.capability.IPlayerRecipeData;
import com.minedex.polymorph.common.capability.PlayerRecipeData;
import com.minedex.polymorph.common.crafting.PolymorphRecipeManager;
import com.minedex.polymorph.common.network.PolymorphNetwork;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_2586;

/**
 * The mod's registry of recipe data: which block entities and menus have a recipe choice, and the
 * data of each.
 */
public final class PolymorphApi {

  private static final PolymorphApi INSTANCE = new PolymorphApi();

  private final List<Function<class_2586, IBlockEntityRecipeData>> blockEntities = new CopyOnWriteArrayList<>();
  private final List<Function<class_1703, class_2586>> menus = new CopyOnWriteArrayList<>();
  // Weak keys: the data goes with its block entity or player.
  private final Map<class_2586, IBlockEntityRecipeData> blockEntityData =
      Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<class_1657, IPlayerRecipeData> playerData = Collections.synchronizedMap(new WeakHashMap<>());
  private final PolymorphNetwork network = new PolymorphNetwork();
  private final PolymorphRecipeManager recipeManager = new PolymorphRecipeManager();

  private PolymorphApi() {
  }

  public static PolymorphApi getInstance() {
    return INSTANCE;
  }

  public void registerBlockEntity(Function<class_2586, IBlockEntityRecipeData> factory) {
    this.blockEntities.add(factory);
  }

  public void registerBlockEntity(Class<? extends class_2586> type,
                                  Function<class_2586, IBlockEntityRecipeData> factory) {
    registerBlockEntity(blockEntity -> type.isInstance(blockEntity) ? factory.apply(blockEntity) : null);
  }

  /**
   * The block entity's recipe data, made by the first factory that answers for it and kept from
   * then on; null when no factory answers.
   */
  @Nullable
  public IBlockEntityRecipeData getBlockEntityRecipeData(class_2586 blockEntity) {
    return this.blockEntityData.computeIfAbsent(blockEntity, be -> {

      for (Function<class_2586, IBlockEntityRecipeData> factory : this.blockEntities) {
        IBlockEntityRecipeData data = factory.apply(be);

        if (data != null) {
          return data;
        }
      }
      return null;
    });
  }

  /**
   * Registers a function giving the block entity behind a menu, or null for menus it does not
   * know.
   */
  public void registerMenu(Function<class_1703, class_2586> blockEntityOfMenu) {
    this.menus.add(blockEntityOfMenu);
  }

  @Nullable
  public class_2586 getMenuBlockEntity(class_1703 menu) {

    for (Function<class_1703, class_2586> blockEntityOfMenu : this.menus) {
      class_2586 blockEntity = blockEntityOfMenu.apply(menu);

      if (blockEntity != null) {
        return blockEntity;
      }
    }
    return null;
  }

  public IPlayerRecipeData getPlayerRecipeData(class_1657 player) {
    return this.playerData.computeIfAbsent(player, p -> new PlayerRecipeData());
  }

  public PolymorphNetwork getNetwork() {
    return this.network;
  }

  public PolymorphRecipeManager getRecipeManager() {
    return this.recipeManager;
  }
}
