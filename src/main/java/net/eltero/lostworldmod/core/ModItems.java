/*
 * Holds suppliers for the mod's five items, all created through one deferred register. A field's
 * get() only resolves after the register has run on the mod bus. Readers such as the creative-tab
 * listener therefore call it at event time, not when this class loads.
 */
package net.eltero.lostworldmod.core;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.eltero.lostworldmod.custom.items.ForgedApple;
import net.eltero.lostworldmod.custom.items.FuelItem;
import net.eltero.lostworldmod.custom.items.core.ChrousCoreItem;

public class ModItems {
    /**
     * Items live under the "lostworld" namespace; nothing is registered until register(eventBus)
     * attaches this register to the mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "lostworld");

    /**
     * The register runs each lambda when the item is registered, so a single Item instance backs
     * each supplier.
     */
    public static final Supplier<Item> FORGEDAPPLE =
            ITEMS.register("forgedapple", () -> new ForgedApple(new Item.Properties()));

    public static final Supplier<Item> CHROUSCORE =
            ITEMS.register("chrouscore", () -> new ChrousCoreItem(new Item.Properties()));

    /** The one fuel item: burns for 3200 ticks in a furnace. */
    public static final Supplier<Item> FORGEDUNSTABLECORE_ITEM =
            ITEMS.register("forgedunstablecore", () -> new FuelItem(new Item.Properties(), 3200));

    /**
     * Worldrift and Lost Worldrift are plain Items, and nothing item-specific is defined for them
     * here.
     */
    public static final Supplier<Item> WORLDRIFT =
            ITEMS.register("worldrift", () -> new Item(new Item.Properties()));

    public static final Supplier<Item> LOSTWORLDRIFT =
            ITEMS.register("lostworldrift", () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
