// Stand-in for the host: a ray's hit on a block face, or its miss.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location, Type type) {
        super(location, type);
    }
}
