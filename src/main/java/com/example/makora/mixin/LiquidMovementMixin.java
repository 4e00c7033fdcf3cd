/*
 * Replaces the first float local stored in LivingEntity.travel with 0.91 for a player who hasn't
 * excluded LIQUID. This happens only while the player is in water or m_20077_ holds, and only once
 * LIQUID adaptation reaches MAX_STAGE.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LiquidMovementMixin {

    /**
     * ordinal 0 picks the first float local in travel, and every store to that local passes
     * through here, so the effect depends on which variable that is in the target method.
     */
    @ModifyVariable(
            method = "travel",
            at = @At("STORE"),
            ordinal = 0
    )
    private float makora_modifyFriction(float friction) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (entity instanceof Player player) {
            if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID.id())) {
                return friction;
            }
            double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID);
            if ((player.m_20069_() || player.m_20077_()) && stage >= AdaptationManager.MAX_STAGE) {
                // A fixed value is returned whatever was stored, so the original value is dropped
                // on this path.
                return 0.91F;
            }
        }
        return friction;
    }
}
