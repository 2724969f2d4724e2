// Stand-in for the host: damage sources made from the world's damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess registryAccess) {
        this.types = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
    }

    public DamageSource generic() {
        return new DamageSource(types.getHolderOrThrow(DamageTypes.GENERIC));
    }

    /**
     * The stub DamageSource drops both entities, so death messages never name the attacker.
     */
    public DamageSource explosion(Entity directEntity, Entity causingEntity) {
        return new DamageSource(types.getHolderOrThrow(DamageTypes.EXPLOSION), directEntity, causingEntity);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(types.getHolderOrThrow(DamageTypes.PLAYER_ATTACK), player, player);
    }
}
