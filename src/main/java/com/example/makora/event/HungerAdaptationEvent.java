/*
 * Tracks each server player's food level between ticks in persistent data under makora_last_food.
 * A drop starts hunger adaptation, and once HUNGER reaches MAX_STAGE the food level is refilled to
 * 20 on every tick where it is below that. Exclusion skips the whole handler, so tracking stops as
 * well.
 */
package com.example.makora.event;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HungerAdaptationEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Skips when the level's f_46443_ is set.
        if (player.m_9236_().f_46443_) return;

        if (AdaptationManager.isEnvironmentExcluded(player.m_20148_(), AdaptationManager.EnvironmentType.HUNGER.id())) return;

        int food = player.m_36324_().m_38702_();
        // A missing key reads as 0, which the check below treats as no earlier value. A real
        // stored level of 0 is treated the same way, so a rise from 0 to any value, or a first
        // tick, never counts.
        int last = player.getPersistentData().m_128451_("makora_last_food");

        // A drop in food since the last tick counts as hunger exposure
        if (last != 0 && food < last) {
            AdaptationManager.startEnvironmentAdaptation(player, AdaptationManager.EnvironmentType.HUNGER);
        }

        double stage = AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), AdaptationManager.EnvironmentType.HUNGER);
        if (stage >= AdaptationManager.MAX_STAGE && food < 20) {
            player.m_36324_().m_38705_(20);
            food = 20;
        }
        // The value stored here is the one after any refill, so the refill isn't read as a change
        // on the next tick.
        player.getPersistentData().m_128405_("makora_last_food", food);
    }
}
