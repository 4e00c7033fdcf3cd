// Example: loads the mod through the stand-in loader, then plays the game's part for a player
// standing in fire: a fire hit, then 20 server ticks, again and again.
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.standin.StandInLoader;

public class FireExample {
    /**
     * The mod must load first, so its handlers are on the event bus before any event below is
     * posted.
     */
    public static void main(String[] args) throws Exception {
        StandInLoader.load("com.example.makora");
        ServerPlayer player = new ServerPlayer(new Level(false, new MinecraftServer()));
        // The id "inFire" maps to EnvironmentType.FIRE, and the null causing entity means no
        // attacker takes part.
        DamageSource fire = new DamageSource("inFire", null);
        for (int hit = 1; hit <= 7; hit++) {
            // post returns true when a handler cancels the attack, and then no hurt event is
            // posted for that hit.
            if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, fire))) {
                System.out.printf("hit %d: cancelled, the player is adapted to fire%n", hit);
            } else {
                LivingHurtEvent hurt = new LivingHurtEvent(player, fire, 4F);
                MinecraftForge.EVENT_BUS.post(hurt);
                // Prints the amount left after the handlers; at fire stage 20, the 4 damage reads
                // 4 × (1 − 20/100) = 3.20.
                System.out.printf("hit %d: %.2f damage%n", hit, hurt.getAmount());
            }
            // Twenty END-phase server ticks match ADAPTING_TICKS, so each hit's window runs out
            // before the next hit.
            for (int tick = 0; tick < 20; tick++) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            }
        }
    }
}
