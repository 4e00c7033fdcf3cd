/*
 * Tests that a repeated effect adapts a player until MobEffectEvent.Applicable is denied. It also
 * tests that exclusions, unregistered effects and null instances leave the result at DEFAULT. Each
 * Added event is followed by ADAPTING_TICKS server ticks, so every repetition adds 20 stages.
 */
package com.example.makora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.example.makora.adaptation.AdaptationManager;
import com.example.makora.config.MakoraConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

class EffectAdaptationTest extends LoadedModTest {
    private static final MobEffect POISON = new MobEffect();

    static {
        // POISON is registered once per class so that applyEffectAdaptation finds an id for it;
        // without that, no stage would ever start.
        BuiltInRegistries.f_256974_.register(new ResourceLocation("minecraft:poison"), POISON);
    }

    private static Event.Result applicable(LivingEntity entity, MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(entity, instance);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    private static void addedRepeatedly(ServerPlayer player, MobEffectInstance instance, int times) {
        for (int i = 0; i < times; i++) {
            MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(player, instance));
            serverTicks(AdaptationManager.ADAPTING_TICKS);
        }
    }

    @Test
    void repeatedEffectIsDeniedToPlayersOnly() {
        ServerPlayer player = new ServerPlayer(level);
        MobEffectInstance poison = new MobEffectInstance(POISON);
        // Four rounds reach stage 80, still below MAX_STAGE, so the effect is not yet denied; the
        // next round reaches 100.
        addedRepeatedly(player, poison, 4);
        assertEquals(Event.Result.DEFAULT, applicable(player, poison));
        addedRepeatedly(player, poison, 1);
        assertEquals(Event.Result.DENY, applicable(player, poison));
        // A fresh mob has no stages at all, so it gets DEFAULT.
        assertEquals(Event.Result.DEFAULT, applicable(new LivingEntity(level), poison));
    }

    @Test
    void excludedNullAndUnregisteredEffectsKeepTheResult() {
        ServerPlayer player = new ServerPlayer(level);
        MobEffectInstance poison = new MobEffectInstance(POISON);
        // This effect is never registered, so its id lookup gives null and no stage builds for it.
        MobEffectInstance unregistered = new MobEffectInstance(new MobEffect());
        addedRepeatedly(player, poison, 5);
        addedRepeatedly(player, unregistered, 5);
        // The exclusion is set after adapting, so DEFAULT here comes from the exclusion and not
        // from a low stage; LoadedModTest clears it after the test.
        MakoraConfig.COMMON.excludedEffects.set(List.of("minecraft:poison"));
        assertEquals(Event.Result.DEFAULT, applicable(player, poison));
        assertEquals(Event.Result.DEFAULT, applicable(player, unregistered));
        assertEquals(Event.Result.DEFAULT, applicable(player, null));
    }
}
