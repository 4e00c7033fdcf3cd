/*
 * Holds the keepadaptation boolean game rule in the PLAYER category, registered during common
 * setup with its default taken from MakoraConfig. get reads the rule from a server's game rules;
 * player death checks it to decide whether adaptation survives.
 */
package com.example.makora.gamerule;

import com.example.makora.config.MakoraConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AdaptationGameRules {
    /**
     * Null until register runs, so get must not be called before common setup has finished.
     */
    public static GameRules.Key<GameRules.BooleanValue> KEEP_ADAPTATION;

    // Common setup comes after the config is loaded.
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers registration to the main thread rather than the parallel setup
        // worker.
        event.enqueueWork(AdaptationGameRules::register);
    }

    public static void register() {
        KEEP_ADAPTATION = GameRules.m_46189_(
                "keepadaptation",
                GameRules.Category.PLAYER,
                GameRules.BooleanValue.m_46250_(MakoraConfig.COMMON.keepAdaptationDefault.get())
        );
    }
    public static boolean get(MinecraftServer server) {
        return server.m_129900_().m_46207_(KEEP_ADAPTATION);
    }
}
