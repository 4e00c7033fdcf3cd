/*
 * Redirects the makeStuckInBlock call in the sweet berry bush's entityInside. Non-players and
 * players who excluded SWEET_BERRY get the original call through m_7601_. A player at MAX_STAGE
 * gets no slowdown. Lower stages pass the stage and the motion's x and y parts to
 * AdaptationUtils.applyMovementAdaptation.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;
import com.example.makora.util.AdaptationUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(SweetBerryBushBlock.class)
public abstract class SweetBerryMixin {

    @Redirect(
            method = "entityInside",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;makeStuckInBlock(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/phys/Vec3;)V"
            )
    )
    private void redirectBerry(Entity entity, BlockState bs, Vec3 vec) {
        if (entity instanceof Player player) {
            if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.SWEET_BERRY.id())) {
                entity.m_7601_(bs, vec);
                return;
            }
            double adapt = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.SWEET_BERRY);
            // Unlike the powder snow redirect, the full-stage branch only skips the call and
            // changes no other entity state.
            if (adapt >= AdaptationManager.MAX_STAGE) return;
            // The motion's z part is not passed on; what each passed value does is left to
            // applyMovementAdaptation.
            AdaptationUtils.applyMovementAdaptation(entity, bs, adapt, vec.f_82479_, vec.f_82480_);
        } else {
            entity.m_7601_(bs, vec);
        }
    }
}
