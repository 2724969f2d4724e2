// Stand-in for the host: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent();
    public static final SoundEvent GLASS_BREAK = new SoundEvent();
    public static final SoundEvent CHORUS_FRUIT_TELEPORT = new SoundEvent();
}
