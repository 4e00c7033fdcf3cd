package com.example.makora.gamerule;

import com.example.makora.config.MakoraConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;

/**
 * register() must run before get(), or KEEP_ADAPTATION is still null.
 */
public class AdaptationGameRules {
    public static GameRules.Key<GameRules.BooleanValue> KEEP_ADAPTATION;
    public static void register() {
        // The default is read from config at registration time, so the config must already be
        // loaded.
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
