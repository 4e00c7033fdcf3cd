/*
 * Injects at the start of Player.canEat and returns true for a player whose HUNGER adaptation has
 * reached MAX_STAGE, so that player can eat even when full. Excluded players and lower stages use
 * the normal check.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerMixin {

    @Inject(method = "canEat", at = @At("HEAD"), cancellable = true)
    private void makora$allowEatWhenFull(boolean ignoreHunger, CallbackInfoReturnable<Boolean> cir) {
        Player player = (Player)(Object)this;
        // Exclusion is checked before the stage lookup and skips it.
        if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.HUNGER.id())) return;
        double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.HUNGER);
        if (stage >= AdaptationManager.MAX_STAGE) {
            cir.setReturnValue(true);
        }
    }
}
