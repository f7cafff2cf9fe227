/*
 * After a chunk is sent on a player's connection, tells InWorldServer that this player now watches
 * it, passing the connection's player, the level and the chunk.
 */
package com.minedex.polymorph.mixin.core;

import com.minedex.polymorph.common.inworld.InWorldServer;

import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3244;
import net.minecraft.class_8608;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8608.class)
public class MixinPlayerChunkSender {

  @Inject(at = @At("TAIL"), method = "sendChunk")
  private static void polymorph$sendChunk(class_3244 connection, class_3218 level,
                                          class_2818 chunk, CallbackInfo ci) {
    // At TAIL, InWorldServer is notified only after the chunk itself has been sent.
    InWorldServer.chunkWatched(connection.field_14140, level, chunk);
  }
}
