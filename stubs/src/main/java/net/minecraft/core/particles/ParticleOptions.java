// Stand-in for the host: a particle kind. Nothing is rendered here.
package net.minecraft.core.particles;

public class ParticleOptions {
}
