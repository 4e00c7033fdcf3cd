/*
 * The base class for the mod's tests loads the mod once, when the class is first initialized. It
 * then stands in for the game by posting Forge events and reading back what the handlers changed.
 * JUnit makes a new instance for each test, so every test gets its own server and level, while
 * AdaptationManager's static stages persist. clearExclusions empties both exclusion lists after
 * each test.
 */
package com.example.makora;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.standin.StandInLoader;

import com.example.makora.config.MakoraConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Loads the mod once through the stand-in loader, then plays the host's part by posting events.
 */
abstract class LoadedModTest {
    static {
        try {
            StandInLoader.load("com.example.makora");
        } catch (Exception e) {
            // Turns a load failure into a failed class initialization, so tests in the subclasses
            // error out instead of running without handlers.
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final Level level = new Level(false, server);

    @AfterEach
    void clearExclusions() {
        MakoraConfig.COMMON.excludedEnvironments.set(List.of());
        MakoraConfig.COMMON.excludedEffects.set(List.of());
    }

    static float hurt(LivingEntity target, DamageSource src, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(target, src, amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    static boolean attackCanceled(LivingEntity target, DamageSource src) {
        // post returns true when a handler cancelled the event.
        return MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(target, src));
    }

    static void serverTicks(int count) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    static void playerTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }
}
