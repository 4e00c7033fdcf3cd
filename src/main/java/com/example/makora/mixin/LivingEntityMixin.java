/*
 * At the start of each LivingEntity tick, starts LIQUID adaptation for a player in water, or for
 * whom m_20077_ holds, while the stage is below MAX_STAGE. No exclusion check is made here.
 * AdaptationEvents.onPlayerTick also starts LIQUID adaptation for server players, so both paths
 * can run in one tick.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void makora_liquidAdaptationTick(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (entity instanceof Player player) {
            if (player.m_20069_() || player.m_20077_()) {
                double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID);
                // The stage check stops further start calls once MAX_STAGE is reached.
                if (stage < AdaptationManager.MAX_STAGE) {
                    AdaptationManager.startEnvironmentAdaptation(player, AdaptationManager.EnvironmentType.LIQUID);
                }
            }
        }
    }
}
