/*
 * Starts attack adaptation on the server side when an attack targets a living entity. The
 * unsubscribed onLivingHurt is a second scaling path: outgoing then incoming combat scaling, then
 * environment scaling, then a floor at zero.
 */
package com.example.makora.event;

import com.example.makora.adaptation.AdaptationManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Starts attack adaptation when a player attacks. onLivingHurt is not subscribed, as
 * AdaptationEvents.onLivingHurt already scales each hit.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AttackAdaptationEvent {

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Returns when the attacker's level reports m_5776_, so adaptation state is only changed
        // on the other side.
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity attacker = event.getEntity();

        // Targets that aren't a LivingEntity get no adaptation.
        if (!(event.getTarget() instanceof LivingEntity target)) return;

        AdaptationManager.startAttackAdaptation(attacker, target);
    }

    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity target = event.getEntity();
        float damage = event.getAmount();

        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // Outgoing scaling runs first here and incoming scaling is applied to its result, the
            // reverse of AdaptationEvents.onLivingHurt.
            double modifiedDamage = AdaptationManager.modifyOutgoingDamage(attacker, target, damage);
            modifiedDamage = AdaptationManager.modifyIncomingDamage(target, attacker, event.getSource(), modifiedDamage);
            damage = (float) modifiedDamage;
        }

        // Environment scaling runs if the target is already adapted to the source or the source
        // has an environment key, and it stacks on any combat scaling above.
        if (AdaptationManager.isEnvironmentAdapted(target, event.getSource())
                || AdaptationManager.hasEnvironmentKey(event.getSource())) {

            AdaptationManager.startEnvironmentAdaptation(target, event.getSource());

            damage = (float) AdaptationManager.modifyEnvironmentDamage(target, event.getSource(), damage);
        }

        // Clamped so that scaling never leaves a negative amount.
        event.setAmount(Math.max(0.0F, damage));
    }
}
