// Stand-in for the host: a level of blocks (air where unset) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide = false;
    public final Random random = new Random();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final MinecraftServer server;

    public Level(MinecraftServer server) {
        this.server = server;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public long getGameTime() {
        return gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.getBlock() == Blocks.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** Removes every block whose centre lies within the explosion's power; entities are not harmed. */
    public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // Blast resistance and the interaction kind are ignored here; the game traces rays that
        // resistant blocks stop.
        blocks.keySet().removeIf(pos -> {
            double dx = pos.getX() + 0.5 - x, dy = pos.getY() + 0.5 - y, dz = pos.getZ() + 0.5 - z;
            return dx * dx + dy * dy + dz * dz <= power * power;
        });
    }

    public List<Entity> getEntities(Entity except, AABB area) {
        // Only the entity's position point is tested, not its bounding box as in the game.
        return entities.stream().filter(entity -> entity != except && area.contains(entity.position())).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntities(null, area).stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Nothing is played here. */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public enum ExplosionInteraction {
        TNT
    }
}
