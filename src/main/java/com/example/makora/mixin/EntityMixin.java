/*
 * Injects at the start of Entity's isOnFire. A player whose FIRE adaptation has reached MAX_STAGE,
 * and who hasn't excluded fire, reports not burning. Other entities and lower stages fall through
 * to the normal check.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class EntityMixin {
    @Inject(method = "isOnFire", at = @At("HEAD"), cancellable = true)
    private void makora$fireAdaptation(CallbackInfoReturnable<Boolean> cir) {
        // The double cast is needed because the mixin class has no compile-time relation to
        // Entity.
        Entity entity = (Entity)(Object)this;
        if (entity instanceof Player player) {
            double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.FIRE);
            if (!AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.FIRE.id())) {
                if (stage >= AdaptationManager.MAX_STAGE) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
