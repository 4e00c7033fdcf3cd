/*
 * Changes each 0.02F float constant in LivingEntity.travel. This applies to a non-excluded player
 * in water, or for whom m_20077_ holds, once LIQUID adaptation reaches MAX_STAGE. The constant is
 * scaled by the player's m_6113_ value relative to 0.1; in every other case it is kept.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LivingEntity.class)
public abstract class LiquidSpeedMixin {

    @ModifyConstant(
            method = "travel",
            constant = @Constant(floatValue = 0.02F)
    )
    private float makora_liquidSpeed(float constant) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (entity instanceof Player player) {
            if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID.id())) {
                return constant;
            }
            double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID);
            if ((player.m_20069_() || player.m_20077_()) && stage >= AdaptationManager.MAX_STAGE) {
                // Scale liquid acceleration by the player's current movement speed
                float baseSpeed = player.m_6113_();
                // For example, if m_6113_ returns 0.13 the result is 0.02 * 1.3 = 0.026. At
                // exactly 0.1 it is unchanged, and a value of 0 yields 0.
                return constant * (baseSpeed / 0.1F);
            }
        }
        return constant;
    }
}
