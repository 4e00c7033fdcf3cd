/*
 * Redirects the makeStuckInBlock call in powder snow's entityInside. Non-players and players who
 * excluded POWDER_SNOW get the original call through m_7601_. A player at MAX_STAGE gets no
 * slowdown and has m_146924_(false) and m_146917_(0) applied. Lower stages hand the slowdown to
 * AdaptationUtils.applyMovementAdaptation with the stage and the motion's x and y parts.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;
import com.example.makora.util.AdaptationUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PowderSnowBlock.class)
public abstract class PowderSnowMixin {

    @Redirect(
            method = "entityInside",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;makeStuckInBlock(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/phys/Vec3;)V"
            )
    )
    private void redirectPowder(Entity entity, BlockState state, Vec3 motion) {
        if (entity instanceof Player player) {
            if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.POWDER_SNOW.id())) {
                entity.m_7601_(state, motion);
                return;
            }
            // adapt is the raw stage value, compared against MAX_STAGE and then passed on
            // unscaled.
            double adapt = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.POWDER_SNOW);
            if (adapt >= AdaptationManager.MAX_STAGE) {
                // Returning without calling m_7601_ is what removes the slowdown at full
                // adaptation.
                entity.m_146924_(false);
                entity.m_146917_(0);
                return;
            }
            // Blend the slowdown towards normal movement as adaptation grows
            AdaptationUtils.applyMovementAdaptation(entity, state, adapt, motion.f_82479_, motion.f_82480_);
        } else {
            entity.m_7601_(state, motion);
        }
    }
}
