/*
 * Entry point that Forge builds for the mod id makora. It registers the common config spec, then
 * puts the static handlers of AdaptationEvents and EffectAdaptationEventHandler on the Forge event
 * bus.
 */
package com.example.makora;

import com.example.makora.capability.AdaptationEvents;
import com.example.makora.config.MakoraConfig;
import com.example.makora.event.EffectAdaptationEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(MakoraMod.MODID)
public class MakoraMod {
    public static final String MODID = "makora";

    public MakoraMod() {
        // The common config is registered before anything reads MakoraConfig values.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                MakoraConfig.COMMON_SPEC
        );
        MinecraftForge.EVENT_BUS.register(AdaptationEvents.class);
        MinecraftForge.EVENT_BUS.register(EffectAdaptationEventHandler.class);
    }
}
