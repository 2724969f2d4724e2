// Stand-in for the host: where damage comes from, and the death message it gives.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public Component getLocalizedDeathMessage(LivingEntity killed) {
        return Component.literal(killed.getDisplayName().getString() + " died (" + type.value().msgId() + ")");
    }
}
