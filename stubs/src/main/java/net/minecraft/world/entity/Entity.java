// Stand-in for the host: a thing in the level, with a position, a view direction and persistent data.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final Random random = new Random();
    private double x, y, z;
    private Vec3 view = new Vec3(0, 0, 1);
    private boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Vec3 getEyePosition() {
        // Every entity's eye is 1.62 above its feet here; in the real game the height depends on
        // type and pose.
        return new Vec3(x, y + 1.62, z);
    }

    public void lookAt(Vec3 target) {
        view = target.subtract(getEyePosition()).normalize();
    }

    public UUID getUUID() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Random getRandom() {
        return random;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public Component getName() {
        return Component.literal(getClass().getSimpleName());
    }

    public Component getDisplayName() {
        return getName();
    }

    public void remove(RemovalReason reason) {
        // Only unlists the entity; the real removal also records the reason and marks it removed.
        level.entities.remove(this);
    }

    /** Follows the view ray from the eye, block by block, to the first solid block within reach. */
    public HitResult pick(double distance, float partialTicks, boolean hitFluids) {
        // partialTicks and hitFluids go unused, and a solid block state stops the ray, not the
        // block's shape as in the real clip.
        Vec3 eye = getEyePosition();
        double[] origin = {eye.x, eye.y, eye.z};
        double[] dir = {view.x, view.y, view.z};
        int[] block = {(int) Math.floor(eye.x), (int) Math.floor(eye.y), (int) Math.floor(eye.z)};
        for (double t = 0; t <= distance; ) {
            if (level.getBlockState(new BlockPos(block[0], block[1], block[2])).isSolid()) {
                return new BlockHitResult(eye.add(view.scale(t)), HitResult.Type.BLOCK);
            }
            // Step into the neighbouring block whose face the ray crosses first.
            int axis = 0;
            double next = Double.POSITIVE_INFINITY;
            for (int i = 0; i < 3; i++) {
                if (dir[i] != 0) {
                    double crossing = ((dir[i] > 0 ? block[i] + 1 : block[i]) - origin[i]) / dir[i];
                    if (crossing < next) {
                        next = crossing;
                        axis = i;
                    }
                }
            }
            t = next;
            block[axis] += dir[axis] > 0 ? 1 : -1;
        }
        return new BlockHitResult(eye.add(view.scale(distance)), HitResult.Type.MISS);
    }

    public enum RemovalReason {
        KILLED
    }
}
