/*
 * Adds in-world recipe choices for two casting blocks and keeps dirty flags for positions. setup
 * registers a Provider for each block the registry resolves. A provider reads the fluid in the
 * block entity's tank, or the fluid a faucet would pour if the tank is empty. It filters casting
 * recipes by that fluid and, for tables, by the mold, and it offers choices when two or more
 * match. order then moves the player's pick to the front of a recipe list. markDirty,
 * markAroundSource and takeDirty share DIRTY. Access to the casting mod's objects goes through
 * cached reflection that yields null on failure.
 */
package com.minedex.polymorph.common.integration.hephaestus;

import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.IndicatorSpot;
import com.minedex.polymorph.api.inworld.Option;
import com.minedex.polymorph.api.inworld.PolymorphInWorld;
import com.minedex.polymorph.common.integration.AbstractCompatibilityModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3956;
import net.minecraft.class_4208;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

public class HephaestusModule extends AbstractCompatibilityModule {

  public static final class_2960 KEY = class_2960.method_60655("polymorph", "casting");

  private static final class_2960 FAUCET =
      class_2960.method_60655("hephaestus", "seared_faucet");

  /**
   * Each key pairs a dimension with a position, so the same coordinates in different dimensions
   * stay separate.
   */
  private static final Set<class_4208> DIRTY = ConcurrentHashMap.newKeySet();

  /**
   * The key is the class name, "#" and the method name. The argument count is not part of the key,
   * so the first lookup of a name fixes the overload used for later calls.
   */
  private static final Map<String, Method> METHODS = new ConcurrentHashMap<>();

  private static final Map<Class<?>, Field> FIELDS = new ConcurrentHashMap<>();

  @Override
  protected void setup() {
    register("seared_table", new Provider(true, new IndicatorSpot(0.85F, 0.85F, 0.10F, 1.0F, true)));
    register("seared_basin", new Provider(false, new IndicatorSpot(0.90F, 0.90F, 0.06F, 1.0F, true)));
  }

  private static void register(String name, IInWorldProvider provider) {
    class_2248 block =
        class_7923.field_41175.method_10223(class_2960.method_60655("hephaestus", name));

    if (block != class_2246.field_10124) {
      PolymorphInWorld.register(block, provider);
    }
  }

  // Moves the recipe chosen for this position to the front of the list
  @SuppressWarnings("unchecked")
  public static List order(List recipes, @Nullable class_1937 level, class_2338 pos) {

    // A null or client-side level, or a list with fewer than two entries, is returned unchanged.
    if (level == null || level.method_8608() || recipes.size() < 2) {
      return recipes;
    }
    class_2960 picked = PolymorphInWorld.chosen(level, pos, KEY);

    if (picked == null) {
      return recipes;
    }

    // Example: with [A, B, C] and B picked, the result is a new list [B, A, C]. If A is picked, or
    // nothing matches, the original list object is returned.
    for (int i = 0; i < recipes.size(); i++) {

      if (recipes.get(i) instanceof class_8786<?> holder && holder.comp_1932().equals(picked)) {

        if (i == 0) {
          return recipes;
        }
        List reordered = new ArrayList<>(recipes.size());
        reordered.add(holder);

        for (int j = 0; j < recipes.size(); j++) {

          if (j != i) {
            reordered.add(recipes.get(j));
          }
        }
        return reordered;
      }
    }
    return recipes;
  }

  public static void markDirty(@Nullable class_1937 level, class_2338 pos) {

    if (level != null && !level.method_8608()) {
      DIRTY.add(class_4208.method_19443(level.method_27983(), pos.method_10062()));
    }
  }

  public static void markAroundSource(@Nullable class_1937 level, class_2338 source) {

    // Each side in field_11062 gives one neighbour of the source, and the position that
    // method_10074 derives from that neighbour is marked.
    for (class_2350 side : class_2350.class_2353.field_11062) {
      markDirty(level, source.method_10093(side).method_10074());
    }
  }

  /**
   * This is true at most once per mark, because the entry is removed. Unlike markDirty, it calls
   * level without a null check.
   */
  public static boolean takeDirty(class_1937 level, class_2338 pos) {
    return DIRTY.remove(class_4208.method_19443(level.method_27983(), pos));
  }

  // Resolves the block entity that owns an inner-class tank through its outer instance reference
  @Nullable
  public static class_2586 owner(Object tank) {

    try {
      // If a tank class has no this$0 field, the mapping function throws. computeIfAbsent then
      // caches nothing and null is returned below, so the lookup is tried again on the next call.
      Field field = FIELDS.computeIfAbsent(tank.getClass(), c -> {

        try {
          Field f = c.getDeclaredField("this$0");
          f.setAccessible(true);
          return f;
        } catch (NoSuchFieldException e) {
          throw new IllegalStateException(e);
        }
      });
      return field.get(tank) instanceof class_2586 be ? be : null;
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      return null;
    }
  }

  @Nullable
  private static Object call(Object target, String name, Object... args) {

    try {
      // This takes the first public method with a matching name and argument count and does not
      // check parameter types. A missing method is never cached.
      Method method = METHODS.computeIfAbsent(target.getClass().getName() + "#" + name, k -> {

        for (Method m : target.getClass().getMethods()) {

          if (m.getName().equals(name) && m.getParameterCount() == args.length) {
            return m;
          }
        }
        throw new IllegalStateException(k);
      });
      // Every failure, including an exception thrown by the target method, yields null. That null
      // cannot be told apart from a method that really returned null.
      return method.invoke(target, args);
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      return null;
    }
  }

  @Nullable
  private static Object field(Object target, String name) {

    try {
      // Only public fields are found, inherited ones included, and unlike methods they are not
      // cached.
      return target.getClass().getField(name).get(target);
    } catch (ReflectiveOperationException ignored) {
      return null;
    }
  }

  // Simulates draining the fluid a faucet above the position would pour
  @Nullable
  private static Object faucetFluid(class_3218 level, class_2338 pos) {
    class_2338 faucetPos = pos.method_10084();
    class_2680 faucet = level.method_8320(faucetPos);

    if (!FAUCET.equals(class_7923.field_41175.method_10221(faucet.method_26204()))) {
      return null;
    }

    // Only a property named facing counts. The first one whose value is a class_2350 decides the
    // result, and a faucet without such a property yields null.
    for (class_2769<?> property : faucet.method_28501()) {
      if (!property.method_11899().equals("facing")) {
        continue;
      }

      if (!(faucet.method_11654(property) instanceof class_2350 facing)) {
        continue;
      }
      class_2350 side = facing.method_10153();
      Object handler = blockFluidHandler(level, faucetPos.method_10093(side), side.method_10153());

      Object drained = handler != null ? simulateDrain(handler) : null;
      // An empty drained stack counts as no fluid, so the provider then offers no choices.
      return drained != null && !Boolean.TRUE.equals(call(drained, "isEmpty")) ? drained : null;
    }
    return null;
  }

  @Nullable
  private static Object blockFluidHandler(class_1937 level, class_2338 pos, class_2350 side) {

    try {
      // The NeoForge capability classes and class_1937.getCapability are resolved by name on every
      // call. Where those classes are absent, the lookup throws and null is returned.
      Object capability =
          Class.forName("net.neoforged.neoforge.capabilities.Capabilities$FluidHandler")
              .getField("BLOCK").get(null);
      Method get =
          class_1937.class.getMethod("getCapability",
              Class.forName("net.neoforged.neoforge.capabilities.BlockCapability"),
              class_2338.class, Object.class);
      return get.invoke(level, capability, pos, side);
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      return null;
    }
  }

  @Nullable
  private static Object simulateDrain(Object handler) {

    try {
      Class<?> action =
          Class.forName("net.neoforged.neoforge.fluids.capability.IFluidHandler$FluidAction");
      Method drain = Class.forName("net.neoforged.neoforge.fluids.capability.IFluidHandler")
          .getMethod("drain", int.class, action);
      // Asking for Integer.MAX_VALUE in SIMULATE mode reports all the fluid the handler could
      // give, without removing any.
      return drain.invoke(handler, Integer.MAX_VALUE, action.getField("SIMULATE").get(null));
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      return null;
    }
  }

  /**
   * table switches the mold check and the accessor names used below. spot is returned for every
   * state.
   */
  private record Provider(boolean table, IndicatorSpot spot) implements IInWorldProvider {

    @Override
    @Nullable
    public Choices choices(class_3218 level, class_2338 pos, class_2680 state) {
      class_2586 be = level.method_8321(pos);
      Object tank = be != null ? field(be, "tank") : null;
      Object fluidStack = tank != null ? call(tank, "getFluid") : null;

      if (tank == null) {
        return null;
      }

      // An empty tank falls back to the faucet's simulated drain, so choices can appear before any
      // fluid has been poured.
      if (fluidStack == null || Boolean.TRUE.equals(call(fluidStack, "isEmpty"))) {
        fluidStack = faucetFluid(level, pos);

        if (fluidStack == null) {
          return null;
        }
      }
      Object fluid = call(fluidStack, "getFluid");
      // Basins keep class_1799.field_8037 as the mold. Tables use the stack in inventory slot 0
      // when it can be read.
      class_1799 mold = class_1799.field_8037;

      if (table) {
        Object inventory = field(be, "inventory");

        if (inventory != null && call(inventory, "getStackInSlot", 0) instanceof class_1799 stack) {
          mold = stack;
        }
      }
      class_3956<?> type = class_7923.field_41188.method_10223(
          class_2960.method_60655("hephaestus", table ? "casting_table" : "casting_basin"));

      if (type == null) {
        return null;
      }
      List<Option> options = new ArrayList<>();

      for (class_8786<?> holder : allRecipes(level, type)) {
        Object recipe = holder.comp_1933();
        Object recipeFluid = call(recipe, table ? "fluid" : "input");

        // A recipe qualifies when its fluid object is the same instance as the tank's fluid and
        // its result is a class_1799. For tables, one more condition must hold: cast is not a
        // class_1856, or cast.method_8103() holds while the mold passes method_7960, or
        // cast.method_8093 accepts the mold.
        if (recipeFluid != null && call(recipeFluid, "getFluid") == fluid
            && (!table || !(call(recipe, "cast") instanceof class_1856 cast)
            || (cast.method_8103() && mold.method_7960()) || cast.method_8093(mold))
            && call(recipe, table ? "result" : "output") instanceof class_1799 result) {
          options.add(new Option(holder.comp_1932(), result.method_7972()));
        }
      }
      // Example: a single matching recipe gives no choices at all, while two or more give a
      // Choices under KEY.
      return options.size() < 2 ? null : new Choices(KEY, options, null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<class_8786<?>> allRecipes(class_1937 level, class_3956 type) {
      return level.method_8433().method_30027(type);
    }

    @Override
    public IndicatorSpot spot(class_2680 state) {
      return spot;
    }
  }
}
