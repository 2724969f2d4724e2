/*
 * Mod entry point for the id "lostworld". The constructor attaches the item and enchantment-effect
 * registers to the mod event bus it is given, calls ForgedAppleEvent.register(), and subscribes
 * addCreative. The bus then calls addCreative once for each creative tab being built, and only the
 * Food & Drinks and Ingredients tabs get entries.
 */
package net.eltero.lostworldmod;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.eltero.lostworldmod.core.ModItems;
import net.eltero.lostworldmod.custom.items.ForgedApple;
import net.eltero.lostworldmod.enchantment.ModEnchantmentEffects;
import net.eltero.lostworldmod.event.ForgedAppleEvent;

@Mod("lostworld")
public class LostWorldMod {

    public LostWorldMod(IEventBus modEventBus) {
        ModItems.register(modEventBus);
        ModEnchantmentEffects.register(modEventBus);
        ForgedAppleEvent.register();

        modEventBus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference, so any other tab's event adds nothing.
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            ForgedApple.addVariantsToCreativeTab(event);
        }
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.CHROUSCORE.get());
            event.accept(ModItems.FORGEDUNSTABLECORE_ITEM.get());
            event.accept(ModItems.WORLDRIFT.get());
            event.accept(ModItems.LOSTWORLDRIFT.get());
        }
    }
}
