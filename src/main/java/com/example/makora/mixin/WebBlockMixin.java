/*
 * Redirects the makeStuckInBlock call in the cobweb's entityInside so that COBWEB adaptation eases
 * the slowdown. Non-players and excluded players get the original motion factor. At MAX_STAGE the
 * call is skipped entirely. Below that, the factor is worked out here by linear interpolation.
 */
package com.example.makora.mixin;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.WebBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(WebBlock.class)
public abstract class WebBlockMixin {

    @Redirect(
            method = "entityInside",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;makeStuckInBlock(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/phys/Vec3;)V"
            )
    )
    private void redirectMakeStuckInBlock(Entity entity, BlockState state, Vec3 motion) {
        if (entity instanceof Player player) {
            if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.COBWEB.id())) {
                entity.m_7601_(state, motion);
                return;
            }
            double adapt = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.COBWEB);
            if (adapt >= AdaptationManager.MAX_STAGE) {
                return;
            }
            // t is the fraction of MAX_STAGE reached, and stays below 1 here because stages at or
            // above MAX_STAGE have already returned.
            double t = adapt / AdaptationManager.MAX_STAGE;
            // Horizontal rises from 0.25 toward 1 and vertical from 0.05 toward 1 as t grows. For
            // example, a stage halfway to MAX_STAGE gives t = 0.5, so 0.625 horizontal and 0.525
            // vertical.
            double horizontalFactor = 0.25 + (0.75 * t);
            double verticalFactor = 0.05 + (0.95 * t);
            // For players the incoming motion argument is ignored and replaced by the computed
            // vector.
            entity.m_7601_(state, new Vec3(horizontalFactor, verticalFactor, horizontalFactor));
        } else {
            entity.m_7601_(state, motion);
        }
    }
}
