// Stand-in for the host: a player, with inventory, open menu, experience and game mode.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends LivingEntity {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int totalExperience;
    private boolean creative;

    public Player(Level level) {
        super(level);
    }

    @Override
    public Component getName() {
        // Every player is named Dev here, not by its game profile.
        return Component.literal("Dev");
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? 0 : 40, stack);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void giveExperiencePoints(int points) {
        // Only the total changes; the game also tracks levels and progress.
        totalExperience = Math.max(0, totalExperience + points);
    }

    public DamageSources damageSources() {
        return new DamageSources(registryAccess());
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        Main.say(actionBar ? "actionbar" : "chat", message);
    }

    public void tick() {
        tickCount++;
        // Only Post fires; the game also posts Pre before its tick work.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
