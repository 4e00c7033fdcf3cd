/*
 * Redirects the isInWater call inside LivingEntity.travel. A player at LIQUID stage MAX_STAGE for
 * whom m_20077_ holds takes the water branch of movement. Excluded players, lower stages and
 * non-players get the original result.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LivingEntity.class)
public abstract class LavaAsWaterMixin {

    // Fully liquid-adapted players move through lava as if it were water
    @Redirect(method = "travel",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isInWater()Z"))
    private boolean makora_lavaAsWater(LivingEntity entity, Vec3 vec) {
        if (entity instanceof Player player) {
            if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID.id())) {
                // Exclusion returns the same value as the final fallback, skipping the stage
                // lookup.
                return entity.m_20069_();
            }
            double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.LIQUID);
            // Only this call site in travel sees true; other callers of isInWater are unchanged.
            if (stage >= AdaptationManager.MAX_STAGE && player.m_20077_()) {
                return true;
            }
        }
        return entity.m_20069_();
    }
}
