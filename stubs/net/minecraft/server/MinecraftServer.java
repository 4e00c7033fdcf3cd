// Stand-in of the host API, not the host; see README.
package net.minecraft.server;

import net.minecraft.world.level.GameRules;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();

    public GameRules m_129900_() {
        return gameRules;
    }
}
