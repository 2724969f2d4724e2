// Stand-in for the host: the player's inventory. Slots 0-35 main (0-8 hotbar), 36-39 armour, 40 off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    public ItemStack getItem(int slot) {
        for (List<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                return compartment.get(slot);
            }
            slot -= compartment.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                compartment.set(slot, stack);
                return;
            }
            slot -= compartment.size();
        }
    }

    /** The main hand is the first hotbar slot. */
    public ItemStack getSelected() {
        // Always slot 0; the game uses whichever hotbar slot is selected.
        return items.get(0);
    }

    /** Puts the stack into the first empty main slot. */
    public boolean add(ItemStack stack) {
        // Unlike the game, stacks never merge into matching ones.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }

    /** Every stack falls out where the player stands. */
    public void dropAll() {
        for (List<ItemStack> compartment : compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                if (!compartment.get(i).isEmpty()) {
                    // Drops lie exactly at the player's position, without the game's random throw.
                    player.level().entities.add(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), compartment.get(i)));
                }
                compartment.set(i, ItemStack.EMPTY);
            }
        }
    }
}
