package com.example.makora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

class CombatAdaptationTest extends LoadedModTest {

    /** A player's melee hit in the game's order; the damage dealt, or -1 when the hit is cancelled. */
    private static float melee(ServerPlayer attacker, LivingEntity target) {
        DamageSource src = new DamageSource("player", attacker);
        // Posted before the cancel check, so a swing is posted even when the hit is then
        // cancelled.
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(attacker, target));
        return attackCanceled(target, src) ? -1F : hurt(target, src, 10F);
    }

    // Both sides adapt with every hit, so an unadapted attacker facing a defense is one who died
    // (keepadaptation is false by default).
    private static void die(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    @Test
    void defenseLowersDamageOfAnUnadaptedAttacker() {
        ServerPlayer player = new ServerPlayer(level);
        LivingEntity mob = new LivingEntity(level);
        melee(player, mob);
        serverTicks(20);
        die(player);
        // Defense at 20, scaled once: 10 × 0.9.
        assertEquals(9F, melee(player, mob), 1e-4);
    }

    @Test
    void fullDefenseCancelsHitsUntilTheAttackerAdaptsToo() {
        ServerPlayer player = new ServerPlayer(level);
        LivingEntity mob = new LivingEntity(level);
        // Five hits with full windows bring both the mob's defense and the player's attack to 100.
        for (int i = 0; i < 5; i++) {
            melee(player, mob);
            serverTicks(20);
        }
        // Death clears only the player's stages, so the mob's full defense now holds.
        die(player);
        mob.motion = new Vec3(1, 0, 0);
        assertEquals(-1F, melee(player, mob));
        assertSame(Vec3.f_82478_, mob.motion);

        // Swings that the defense cancels still adapt the attack, until it breaks through.
        for (int i = 0; i < 5; i++) {
            serverTicks(20);
            melee(player, mob);
        }
        mob.f_20916_ = 10;
        // The defense halves the damage and the attack doubles it: 10 × 0.5 × 2 = 10.
        assertEquals(10F, melee(player, mob), 1e-4);
        assertEquals(0, mob.f_20916_);
    }
}
