/*
 * Punishes crafting with the forged unstable core on the server. Every tenth server tick it looks
 * at each player's open menu. If the player inventory's 2x2 grid or a crafting table's 3x3 grid
 * holds the core along with any other occupied slot, the grid and the result are cleared, the
 * player is hurt and an explosion goes off. Players are marked in a shared set around that damage,
 * so onPlayerDeath can tell this death apart and broadcast its own message.
 */
package net.eltero.lostworldmod.event;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.eltero.lostworldmod.core.ModItems;

@EventBusSubscriber(modid = "lostworld", bus = EventBusSubscriber.Bus.GAME)
public class CoreEventHandler {

    /**
     * Counts server ticks across all levels; only every tenth tick runs the checks, about twice a
     * second at the normal 20 ticks per second.
     */
    private static int tickCounter = 0;
    /**
     * Holds the players hit by an unstable-core explosion. onPlayerDeath removes the entry when it
     * broadcasts the custom death message.
     */
    private static final Set<UUID> explosiveDeaths = new HashSet<>();

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        if (tickCounter % 10 != 0) {
            return;
        }

        for (ServerLevel level : event.getServer().getAllLevels()) {
            for (Player player : level.players()) {
                checkCraftingSlots(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only players found in the set at death get the custom message.
        if (event.getEntity() instanceof Player player && explosiveDeaths.contains(player.getUUID())) {
            Component customMessage = Component.literal(player.getDisplayName().getString() + " Tried to Craft With an Unstable Core");

            if (player.getServer() != null) {
                // Sent to every player on the server as a chat line rather than the action bar.
                player.getServer().getPlayerList().broadcastSystemMessage(customMessage, false);
            }

            explosiveDeaths.remove(player.getUUID());
        }
    }

    /**
     * Menus other than the player inventory and a crafting table are not inspected, so the core is
     * only caught in those two grids.
     */
    private static void checkCraftingSlots(Player player) {
        var level = player.level();
        AbstractContainerMenu container = player.containerMenu;


        boolean hasExplosive = false;
        // Counts occupied slots, not items, so a stack of 64 counts once.
        int craftingItems = 0;

        // Slot 0 is the crafting result; the grid slots follow it
        if (container instanceof InventoryMenu) {
            for (int i = 1; i <= 4; i++) {
                ItemStack stack = container.getSlot(i).getItem();
                if (!stack.isEmpty()) {
                    craftingItems++;
                    if (stack.getItem() == ModItems.FORGEDUNSTABLECORE_ITEM.get()) {
                        hasExplosive = true;
                    }
                }
            }
        } else if (container instanceof CraftingMenu) {
            for (int i = 1; i <= 9; i++) {
                ItemStack stack = container.getSlot(i).getItem();
                if (!stack.isEmpty()) {
                    craftingItems++;
                    if (stack.getItem() == ModItems.FORGEDUNSTABLECORE_ITEM.get()) {
                        hasExplosive = true;
                    }
                }
            }
        }

        // The core alone does not trigger this; it needs one more occupied slot, which may be a
        // second core. Example: a core and one stick give craftingItems 2 and set it off.
        if (hasExplosive && craftingItems > 1) {
            if (container instanceof InventoryMenu) {
                // Clearing starts at slot 0, so the result slot is emptied along with the grid and
                // nothing is left to take out.
                for (int i = 0; i <= 4; i++) {
                    container.getSlot(i).set(ItemStack.EMPTY);
                }
            } else if (container instanceof CraftingMenu) {
                for (int i = 0; i <= 9; i++) {
                    container.getSlot(i).set(ItemStack.EMPTY);
                }
            }

            // The mark is set before the damage, so a lethal hit already finds it in
            // onPlayerDeath, and dropped after it, so a player who lives on is not left marked.
            explosiveDeaths.add(player.getUUID());

            // Creative players take no damage, but the explosion below still happens around them.
            if (!player.isCreative()) {
                player.hurt(player.damageSources().explosion(null, null), 1000.0F);
            }
            explosiveDeaths.remove(player.getUUID());

            // The explosion has no source entity, uses TNT block interaction and is centered on
            // the player's position.
            level.explode(null, player.getX(), player.getY(), player.getZ(), 4.0F, Level.ExplosionInteraction.TNT);
        }
    }
}
