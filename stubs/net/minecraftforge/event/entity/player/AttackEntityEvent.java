// Stand-in of the host API, not the host; see README.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Extends LivingEvent here, whereas Forge's version extends PlayerEvent.
 */
public class AttackEntityEvent extends LivingEvent {
    private final Entity target;

    public AttackEntityEvent(Player player, Entity target) {
        super(player);
        this.target = target;
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public Entity getTarget() {
        return target;
    }
}
