// Stand-in for the host: an entity with health and status effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private static final float MAX_HEALTH = 20;
    private float health = MAX_HEALTH;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(MAX_HEALTH, health));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public void heal(float amount) {
        if (!isDeadOrDying()) {
            setHealth(health + amount);
        }
    }

    /** Creative players take no damage; an entity whose health reaches 0 dies. */
    public boolean hurt(DamageSource source, float amount) {
        // Creative players here ignore every damage source, while the game still lets void and
        // /kill damage reach them; armour and hit cooldown are skipped too.
        if (isDeadOrDying() || this instanceof Player player && player.isCreative()) {
            return false;
        }
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Unless the death event is cancelled, a player's death is announced and its effects and items are lost. */
    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this)).isCanceled()) {
            return;
        }
        if (this instanceof Player player) {
            getServer().getPlayerList().broadcastSystemMessage(source.getLocalizedDeathMessage(this), false);
            removeAllEffects();
            player.getInventory().dropAll();
        }
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public boolean addEffect(MobEffectInstance instance) {
        // Always replaces and reports true, where the game merges with an effect already present
        // and can refuse it.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeAllEffects() {
        effects.clear();
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }
}
