/*
 * Forge hooks that feed adaptation state kept in AdaptationManager and apply it. Hurt events
 * record the damage source, start environment or combat adaptation and rescale the damage. Attack
 * events cancel hits the target is already adapted or defended against, before any damage is
 * worked out. Player ticks start environment adaptation from the block at the player's position
 * and from m_20069_ or m_20077_. Server ticks call AdaptationManager.tick once per tick, and a
 * player's death clears adaptation unless keepadaptation is set.
 */
package com.example.makora.capability;

import com.example.makora.adaptation.AdaptationManager;
import com.example.makora.gamerule.AdaptationGameRules;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AdaptationEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent e) {
        LivingEntity target = e.getEntity();
        DamageSource src = e.getSource();

        // The source is recorded before any branch, so it is stored even for hits that neither
        // adaptation path handles.
        AdaptationManager.setLastDamageSource(target.m_20148_(), src);
        AdaptationManager.EnvironmentType envType = AdaptationManager.getEnvironmentType(src);

        // A non-null type marks the source as environmental; this path returns early, so such
        // damage never also takes the attacker path.
        if (envType != null) {
            AdaptationManager.startEnvironmentAdaptation(target, src);
            double dmg = AdaptationManager.modifyEnvironmentDamage(target, src, e.getAmount());
            e.setAmount((float) dmg);
            if (AdaptationManager.isEnvironmentAdapted(target, src)) {
                // f_20916_ is zeroed only after the scaled amount is set, and only once the target
                // is adapted to this source.
                target.f_20916_ = 0;
            }
            return;
        }

        // Only sources whose m_7639_ is a living entity reach combat adaptation, and the target's
        // defense and the attacker's offense both advance on the same hit.
        if (src.m_7639_() instanceof LivingEntity attacker) {
            AdaptationManager.startDefenseAdaptation(target, attacker, src);
            AdaptationManager.startAttackAdaptation(attacker, target);

            double dmg = e.getAmount();
            // Incoming scaling runs first, and outgoing scaling receives the already
            // defense-scaled amount.
            dmg = AdaptationManager.modifyIncomingDamage(target, attacker, src, dmg);
            dmg = AdaptationManager.modifyOutgoingDamage(attacker, target, dmg);

            e.setAmount((float) dmg);
            // f_20916_ is zeroed only when the target is defense-adapted and the attacker is
            // attack-adapted.
            if (AdaptationManager.isDefenseAdapted(target, attacker, src)
                    && AdaptationManager.isAttackAdapted(attacker, target)) {
                target.f_20916_ = 0;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent e) {
        LivingEntity target = e.getEntity();
        DamageSource src = e.getSource();

        AdaptationManager.EnvironmentType envType = AdaptationManager.getEnvironmentType(src);
        if (envType != null) {
            // Unlike onLivingHurt, this checks the exclusion list, so an excluded environment type
            // is never cancelled here and still reaches the hurt path.
            if (!AdaptationManager.isEnvironmentExcluded(target.m_20148_(), envType.id())
                    && AdaptationManager.isEnvironmentAdapted(target, src)) {
                e.setCanceled(true);
                target.f_20916_ = 0;
                target.f_19802_ = 0;
            }
            return;
        }

        if (src.m_7639_() instanceof LivingEntity attacker) {
            // Cancelling at the attack stage stops the hit before LivingHurtEvent fires. Motion is
            // set to Vec3.f_82478_, and f_20916_ and f_19802_ are zeroed on the target.
            if (AdaptationManager.isDefenseActive(target, attacker, src)) {
                e.setCanceled(true);
                target.m_20256_(Vec3.f_82478_);
                target.f_20916_ = 0;
                target.f_19802_ = 0;
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only the END phase is handled, so the work runs once per player tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (e.player instanceof ServerPlayer player) {
            Level level = player.m_20193_();
            BlockPos pos = player.m_20183_();
            Block block = level.m_8055_(pos).m_60734_();
            if (block == Blocks.f_50033_) {
                AdaptationManager.startEnvironmentAdaptation(player, AdaptationManager.EnvironmentType.COBWEB);
            }
            // Powder snow is matched by the block's string form containing powder_snow, not by
            // block identity.
            if (block.toString().contains("powder_snow")) {
                AdaptationManager.startEnvironmentAdaptation(player, AdaptationManager.EnvironmentType.POWDER_SNOW);
            }
            if (player.m_20069_() || player.m_20077_()) {
                AdaptationManager.startEnvironmentAdaptation(player, AdaptationManager.EnvironmentType.LIQUID);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase == TickEvent.Phase.END) {
            // Only the END phase advances the shared adaptation state, so it moves once per server
            // tick.
            AdaptationManager.tick();
        }
    }

    /**
     * A server player who dies loses all adaptation unless the keepadaptation game rule is true.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent e) {
        if (e.getEntity() instanceof ServerPlayer player && !AdaptationGameRules.get(player.m_20194_())) {
            AdaptationManager.resetAdaptation(player.m_20148_());
        }
    }
}
