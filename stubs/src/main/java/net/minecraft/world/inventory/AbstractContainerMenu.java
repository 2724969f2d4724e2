// Stand-in for the host: a crafting menu; slot 0 is the result, the grid follows it.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int gridSize) {
        for (int i = 0; i <= gridSize; i++) {
            slots.add(new Slot());
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }
}
