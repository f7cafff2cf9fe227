/*
 * Hooks tick on both targeted casting block entities. The getAllRecipesFor list is passed through
 * HephaestusModule.order for this block's level and position. At the head of tick,
 * PolymorphInWorld.refresh runs on a throttled schedule. Positions flagged with markDirty, here
 * after interact and elsewhere by other hooks, are consumed with takeDirty.
 */
package com.minedex.polymorph.mixin.integration.hephaestus;

import com.minedex.polymorph.api.inworld.PolymorphInWorld;
import com.minedex.polymorph.common.integration.hephaestus.HephaestusModule;

import java.util.List;

import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_3956;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {"com.titammods.block.TableBlockEntity", "com.titammods.block.BasinBlockEntity"},
    remap = false)
public abstract class MixinCastingBlockEntity {

  @Redirect(method = "tick",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/world/item/crafting/RecipeManager;" +
              "getAllRecipesFor(Lnet/minecraft/world/item/crafting/RecipeType;)Ljava/util/List;"))
  private List polymorph$orderCasting(class_1863 manager, class_3956 type) {
    class_2586 self = (class_2586) (Object) this;
    return HephaestusModule.order(manager.method_30027(type), self.method_10997(),
        self.method_11016());
  }

  // Starts at Long.MIN_VALUE / 2 so the first time minus lastRefresh is huge and passes the
  // 10-tick check. Long.MIN_VALUE itself would overflow that subtraction.
  @Unique
  private long polymorph$lastRefresh = Long.MIN_VALUE / 2;
  // Long.MIN_VALUE means no poll time has been scheduled yet.
  @Unique
  private long polymorph$nextPoll = Long.MIN_VALUE;

  // On the server, refreshes the in-world recipe selection when the position was
  // marked dirty or a periodic 100-tick poll is due, at most once every 10 ticks
  @Inject(method = "tick", at = @At("HEAD"))
  private void polymorph$refreshCasting(CallbackInfo ci) {
    class_2586 self = (class_2586) (Object) this;
    class_1937 level = self.method_10997();

    if (level == null || level.method_8608()) {
      return;
    }
    long time = level.method_8510();
    boolean poll = false;

    if (polymorph$nextPoll == Long.MIN_VALUE) {
      // Spread the timed polls across the 100-tick window
      polymorph$nextPoll = time + Math.floorMod(self.method_11016().hashCode(), 100);
    } else if (time >= polymorph$nextPoll) {
      poll = true;
      // Normally steps the schedule by exactly 100; for example, at time 160 with next 150 it
      // becomes 250. If it fell 100 or more ticks behind, such as next 50 at time 400, it restarts
      // at 500 rather than firing every tick to catch up.
      polymorph$nextPoll =
          time - polymorph$nextPoll < 100 ? polymorph$nextPoll + 100 : time + 100;
    }
    // Returning here skips takeDirty, so the flag is not taken yet. A poll that falls due inside
    // the throttle is dropped, since nextPoll has already advanced.
    if (time - polymorph$lastRefresh < 10) {
      return;
    }
    // takeDirty is evaluated first, so it is called on every tick that passes the throttle, poll
    // ticks included.
    if (HephaestusModule.takeDirty(level, self.method_11016()) || poll) {
      polymorph$lastRefresh = time;
      PolymorphInWorld.refresh(level, self.method_11016());
    }
  }

  // Interacting may change the contents, so flag this position for a refresh
  @Inject(method = "interact", at = @At("TAIL"), require = 0)
  private void polymorph$afterInteract(CallbackInfo ci) {
    class_2586 self = (class_2586) (Object) this;
    HephaestusModule.markDirty(self.method_10997(), self.method_11016());
  }
}
