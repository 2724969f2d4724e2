/*
 * Confirms that loading the mod registers its five items and the siphon effect codec, and fills
 * the two creative tabs in order. It also confirms that a lone Worldrift does nothing.
 */
package net.eltero.lostworldmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.eltero.lostworldmod.enchantment.custom.siphon.SiphonEnchantmentEffect;

class LostWorldModTest extends HostTest {
    @Test
    void hostLoadsTheModsItemsEffectAndTabs() {
        for (String id : new String[] {"forgedapple", "chrouscore", "forgedunstablecore", "worldrift", "lostworldrift"}) {
            assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("lostworld", id)), id);
        }
        assertSame(SiphonEnchantmentEffect.CODEC, BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.get(ResourceLocation.parse("lostworld:siphon")));
        String food = run("tab food_and_drinks");
        // Expects twenty variant entries, each "Forged Apple of" followed by a capitalised effect
        // name.
        assertEquals(20, food.lines().filter(line -> line.matches("\\d+\\. 1 x Forged Apple of [A-Z].*")).count());
        assertTrue(food.startsWith("1. 1 x Forged Apple of Swiftness\n"));
        assertEquals("1. 1 x Chrous Core\n2. 1 x Forged Unstable Core\n3. 1 x Worldrift\n4. 1 x Lost Worldrift\n", run("tab ingredients"));
        // With no Lost Worldrift beside it, the Worldrift is still in hand after 20 ticks.
        assertTrue(run("give 0 lostworld:worldrift", "tick 20", "status").contains("main hand: 1 x Worldrift"));
    }
}
