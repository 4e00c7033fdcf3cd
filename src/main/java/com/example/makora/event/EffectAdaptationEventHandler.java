/*
 * Turns mob-effect events into effect adaptation for server players. Applicable denies an effect
 * the player is fully adapted to, unless that effect is on the player's exclusion list. Added
 * hands each effect instance that lands to AdaptationManager.applyEffectAdaptation.
 */
package com.example.makora.event;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EffectAdaptationEventHandler {

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        // Non-players keep the result, so the host's own immunity checks still apply.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        MobEffectInstance inst = event.getEffectInstance();
        if (inst == null) return;

        // Effects are keyed by their id in BuiltInRegistries.f_256974_; a null id leaves the
        // result untouched.
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(inst.m_19544_());
        if (id == null) return;

        if (AdaptationManager.isEffectExcluded(player.m_20148_(), id)) return;

        // Fully adapted players reject the effect outright
        if (AdaptationManager.isEffectFullyAdapted(player.m_20148_(), id)) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        MobEffectInstance inst = event.getEffectInstance();
        if (inst == null) return;

        // Added fires only for effects that were actually applied, so an effect denied in
        // onEffectApplicable never reaches this call.
        AdaptationManager.applyEffectAdaptation(player, inst);
    }
}
