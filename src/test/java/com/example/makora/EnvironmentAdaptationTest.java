/*
 * Drives the mod's environment adaptation through damage, attack, player tick and server tick
 * events, then checks the results. Damage shrinks as stages climb, and a full FIRE stage cancels
 * attacks unless fire is excluded. Exposure stages grow only on server ticks, hunger drops adapt
 * until food is restored, and movement factors move toward one. Every test makes fresh entities,
 * whose random UUIDs keep their stages apart from other tests.
 */
package com.example.makora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.example.makora.adaptation.AdaptationManager;
import com.example.makora.adaptation.AdaptationManager.EnvironmentType;
import com.example.makora.config.MakoraConfig;
import com.example.makora.util.AdaptationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.phys.Vec3;

class EnvironmentAdaptationTest extends LoadedModTest {

    /** Five hits with an adapting window between each: stages 0, 20, 40, 60, 80. */
    private static float[] hitsWithTicksBetween(LivingEntity target, DamageSource src) {
        // With a full window between hits, the environment formula gives amounts of 10, 8, 6, 4
        // and 2.
        float[] amounts = new float[5];
        for (int i = 0; i < amounts.length; i++) {
            amounts[i] = hurt(target, src, 10F);
            serverTicks(AdaptationManager.ADAPTING_TICKS);
        }
        return amounts;
    }

    @Test
    void environmentDamageShrinksWithEachHitAndOtherDamageDoesNot() {
        // These are all eight ids in AdaptationManager's table; each id gets a fresh entity, so
        // stages never carry over.
        for (String type : List.of("inFire", "onFire", "lava", "hotFloor", "drown", "starve", "freeze", "sweetBerryBush")) {
            float[] amounts = hitsWithTicksBetween(new LivingEntity(level), new DamageSource(type, null));
            for (int i = 1; i < amounts.length; i++) {
                assertTrue(amounts[i] < amounts[i - 1], type + " hit " + i);
            }
        }
        float[] generic = hitsWithTicksBetween(new LivingEntity(level), new DamageSource("generic", null));
        // "generic" is not in the table, so even the last hit deals the full 10.
        assertEquals(10F, generic[generic.length - 1]);
    }

    @Test
    void fullyAdaptedEnvironmentIsImmuneUnlessExcluded() {
        DamageSource fire = new DamageSource("inFire", null);
        LivingEntity mob = new LivingEntity(level);
        // At stage 0 the fire attack goes through.
        assertFalse(attackCanceled(mob, fire));
        hitsWithTicksBetween(mob, fire);
        // Nonzero values in both fields let the asserts below show that the cancelled attack
        // resets them to 0.
        mob.f_20916_ = 10;
        mob.f_19802_ = 10;
        assertTrue(attackCanceled(mob, fire));
        assertEquals(0, mob.f_20916_);
        assertEquals(0, mob.f_19802_);

        MakoraConfig.COMMON.excludedEnvironments.set(List.of("fire"));
        // With fire excluded, the attack is no longer cancelled and modifyEnvironmentDamage
        // returns the damage unchanged, even though the stage stays at 100.
        assertFalse(attackCanceled(mob, fire));
        assertEquals(10F, hurt(mob, fire, 10F));
    }

    @Test
    void exposureGrowsOnlyWithServerTicks() {
        ServerPlayer inWeb = new ServerPlayer(level), inSnow = new ServerPlayer(level);
        ServerPlayer inWater = new ServerPlayer(level), inLava = new ServerPlayer(level);
        level.setBlock(inWeb.pos = new BlockPos(0, 64, 0), Blocks.f_50033_.state);
        level.setBlock(inSnow.pos = new BlockPos(1, 64, 0), new PowderSnowBlock("minecraft:powder_snow").state);
        inWater.inWater = true;
        inLava.inLava = true;
        List<ServerPlayer> players = List.of(inWeb, inSnow, inWater, inLava);
        // Thirty player ticks with no server tick leave the stage at 0, since only
        // AdaptationManager.tick raises stages.
        for (int tick = 0; tick < 30; tick++) {
            players.forEach(LoadedModTest::playerTick);
        }
        assertEquals(0, AdaptationManager.getEnvironmentAdaptation(inWeb.m_20148_(), EnvironmentType.COBWEB));
        // Each round of one player tick and one server tick adds one stage. 120 rounds pass 100,
        // and the cap holds every stage at exactly 100.
        for (int tick = 0; tick < 120; tick++) {
            players.forEach(LoadedModTest::playerTick);
            serverTicks(1);
        }
        assertEquals(100, AdaptationManager.getEnvironmentAdaptation(inWeb.m_20148_(), EnvironmentType.COBWEB));
        assertEquals(100, AdaptationManager.getEnvironmentAdaptation(inSnow.m_20148_(), EnvironmentType.POWDER_SNOW));
        assertEquals(100, AdaptationManager.getEnvironmentAdaptation(inWater.m_20148_(), EnvironmentType.LIQUID));
        assertEquals(100, AdaptationManager.getEnvironmentAdaptation(inLava.m_20148_(), EnvironmentType.LIQUID));
    }

    @Test
    void foodDropsAdaptHungerUntilFoodIsRefilled() {
        ServerPlayer player = new ServerPlayer(level);
        playerTick(player);
        // Five food drops, each followed by a full window, give 5 × 20 = 100 hunger stages.
        for (int food = 19; food >= 15; food--) {
            player.m_36324_().m_38705_(food);
            playerTick(player);
            serverTicks(AdaptationManager.ADAPTING_TICKS);
        }
        assertEquals(15, player.m_36324_().m_38702_());
        // After full adaptation, a further drop is undone on the next player tick, so food reads
        // 20.
        player.m_36324_().m_38705_(14);
        playerTick(player);
        assertEquals(20, player.m_36324_().m_38702_());
    }

    @Test
    void movementFactorsMoveTowardOneForPlayersBelowFullAdaptation() {
        Player player = new Player(level);
        // The expected values fit factor + (1 − factor) × 50/100: 0.5 becomes 0.75 horizontally
        // and 0.2 becomes 0.6 vertically.
        AdaptationUtils.applyMovementAdaptation(player, Blocks.f_50033_.state, 50, 0.5, 0.2);
        assertEquals(0.75, player.stuckSpeedMultiplier.f_82479_);
        assertEquals(0.6, player.stuckSpeedMultiplier.f_82480_, 1e-9);
        assertEquals(0.75, player.stuckSpeedMultiplier.f_82481_);

        Player adapted = new Player(level);
        LivingEntity mob = new LivingEntity(level);
        AdaptationUtils.applyMovementAdaptation(adapted, Blocks.f_50033_.state, 100, 0.5, 0.2);
        AdaptationUtils.applyMovementAdaptation(mob, Blocks.f_50033_.state, 50, 0.5, 0.2);
        // assertSame against the default Vec3.f_82478_ shows that no multiplier was set, both for
        // the fully adapted player and for the non-player mob.
        assertSame(Vec3.f_82478_, adapted.stuckSpeedMultiplier);
        assertSame(Vec3.f_82478_, mob.stuckSpeedMultiplier);
    }
}
