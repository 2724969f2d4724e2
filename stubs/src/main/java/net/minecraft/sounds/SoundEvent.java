// Stand-in for the host: a sound. Nothing is played here.
package net.minecraft.sounds;

public class SoundEvent {
}
