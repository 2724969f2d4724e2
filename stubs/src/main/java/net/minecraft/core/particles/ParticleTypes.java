// Stand-in for the host: the particle kinds the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions PORTAL = new ParticleOptions();
    public static final ParticleOptions DRAGON_BREATH = new ParticleOptions();
    public static final ParticleOptions END_ROD = new ParticleOptions();
}
