/*
 * Checks that each of the mod's handlers acts once per event, and that a player's death clears
 * adaptation unless the keepadaptation game rule is on. The exact values expected after one server
 * tick, or after one 20-tick window, are what show single handling.
 */
package com.example.makora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.example.makora.adaptation.AdaptationManager;
import com.example.makora.adaptation.AdaptationManager.EnvironmentType;
import com.example.makora.config.MakoraConfig;
import com.example.makora.gamerule.AdaptationGameRules;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

class ModLoadTest extends LoadedModTest {

    @Test
    void eachHandlerClassReceivesAnEventOnce() {
        ServerPlayer player = new ServerPlayer(level);
        player.pos = new BlockPos(1, 64, 1);
        level.setBlock(player.pos, Blocks.f_50033_.state);
        // The first player tick in the cobweb opens the COBWEB window, and the drop from 20 to 19
        // food before the second tick opens the HUNGER window. One server tick then adds a single
        // stage to each.
        playerTick(player);
        player.m_36324_().m_38705_(19);
        playerTick(player);
        serverTicks(1);
        // AdaptationEvents (player and server tick) and HungerAdaptationEvent: one stage per server tick.
        assertEquals(1, AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), EnvironmentType.COBWEB));
        assertEquals(1, AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), EnvironmentType.HUNGER));

        // AdaptationEvents alone scales the hit: 10 × 0.8.
        LivingEntity mob = new LivingEntity(level);
        DamageSource fire = new DamageSource("inFire", null);
        // At stage 0 the fire hit is unchanged, and it opens a 20-tick FIRE window.
        assertEquals(10F, hurt(mob, fire, 10F));
        serverTicks(20);
        assertEquals(8F, hurt(mob, fire, 10F), 1e-5);

        // An unregistered effect has no stage, so the result stays DEFAULT.
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(mob, new MobEffectInstance(new MobEffect()));
        MinecraftForge.EVENT_BUS.post(applicable);
        assertEquals(Event.Result.DEFAULT, applicable.getResult());
    }

    @Test
    void deathDropsAdaptationUnlessTheGameRuleKeepsIt() {
        // A new server's rule starts at the config default, which is false unless configured
        // otherwise.
        assertEquals(MakoraConfig.COMMON.keepAdaptationDefault.get(), AdaptationGameRules.get(server));
        DamageSource fire = new DamageSource("inFire", null);
        ServerPlayer player = new ServerPlayer(level);
        hurt(player, fire, 1F);
        serverTicks(20);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
        // With the rule false, death drops the stage from 20 back to 0.
        assertEquals(0, AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), EnvironmentType.FIRE));

        // With the rule on, the stage rebuilt from 0 to 20 survives the second death.
        server.m_129900_().getRule(AdaptationGameRules.KEEP_ADAPTATION).set(true);
        hurt(player, fire, 1F);
        serverTicks(20);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
        assertEquals(20, AdaptationManager.getEnvironmentAdaptation(player.m_20148_(), EnvironmentType.FIRE));
    }
}
