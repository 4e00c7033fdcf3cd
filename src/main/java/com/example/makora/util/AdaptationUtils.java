/*
 * Blends a player's movement factors from the given vanilla values toward 1.0 as adaptation rises,
 * then passes them with the block state to the entity's m_7601_; non-player entities are left
 * untouched.
 */
package com.example.makora.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class AdaptationUtils {

    public static void applyMovementAdaptation(Entity entity, BlockState state, double adapt, double vanillaH,
            double vanillaV) {
        if (entity instanceof Player) {
            // At 100 or above the m_7601_ call is skipped entirely.
            if (adapt >= 100.0)
                return;

            // Example: adapt 50 with vanillaH 0.25 gives t 0.5 and a horizontal factor of 0.25 +
            // 0.75 × 0.5 = 0.625.
            double t = adapt / 100.0;

            // Lerp horizontal
            double horizontalFactor = vanillaH + (1.0 - vanillaH) * t;
            // Lerp vertical
            double verticalFactor = vanillaV + (1.0 - vanillaV) * t;

            // The horizontal factor fills both X and Z.
            entity.m_7601_(state, new Vec3(horizontalFactor, verticalFactor, horizontalFactor));
        }
    }
}
