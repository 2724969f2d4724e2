/*
 * Rewrites item tooltips on the client for stacks that carry the siphon enchantment. For each
 * tooltip event it resolves the enchantment through the player's registry access and reads its
 * level on the stack. It then finds the vanilla enchantment line by its displayed text and swaps
 * it for custom lines: a short form with a Shift hint, or a detailed list while Shift is held. If
 * the registry lookup throws, the tooltip is left as it was.
 */
package net.eltero.lostworldmod.enchantment.custom.siphon;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "lostworld", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class SiphonTooltipHandler {
    /**
     * Same id as ModEnchantments.SIPHON; both must change together.
     */
    private static final ResourceKey<Enchantment> SIPHON_KEY = ResourceKey.create(Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("lostworld", "siphon"));

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Empty stacks carry no enchantments, so they are skipped before any registry lookup.
        if (stack.isEmpty()) {
            return;
        }

        // Tooltips built without a player are left alone, because the registry lookup goes through
        // the player.
        if (event.getEntity() instanceof Player player) {
            try {
                Holder<Enchantment> siphonHolder = player.registryAccess()
                        .registryOrThrow(Registries.ENCHANTMENT)
                        .getHolderOrThrow(SIPHON_KEY);

                // A level of 0 means the stack lacks the enchantment, and the tooltip is not
                // touched.
                int siphonLevel = EnchantmentHelper.getItemEnchantmentLevel(siphonHolder, stack);

                if (siphonLevel > 0) {
                    for (int i = 0; i < event.getToolTip().size(); i++) {
                        Component line = event.getToolTip().get(i);
                        String lineText = line.getString();

                        // Matches the enchantment's own line, name and level, as displayed.
                        if (lineText.equals(Enchantment.getFullname(siphonHolder, siphonLevel).getString())) {
                            // Replace the default enchantment line with the custom one
                            event.getToolTip().remove(i);

                            // Both branches insert at i and the indexes after it, so the new lines
                            // take the removed line's place and push the rest of the tooltip down.
                            if (Screen.hasShiftDown()) {
                                // The chance is scaled to a percentage and printed with no
                                // decimals; a returned 0.25 would read as 25%.
                                float successChance = SiphonHelper.successChance(siphonLevel) * 100;

                                event.getToolTip().add(i, Component.literal("Siphon " + getRomanNumeral(siphonLevel))
                                        .withStyle(ChatFormatting.GRAY));

                                event.getToolTip().add(i + 1, Component.literal(" • " + String.format("%.0f", successChance) + "% chance to heal for damage dealt")
                                        .withStyle(ChatFormatting.DARK_AQUA));

                                event.getToolTip().add(i + 2, Component.literal(" • Costs 2.5x damage in XP on success")
                                        .withStyle(ChatFormatting.GOLD));

                                event.getToolTip().add(i + 3, Component.literal(" • Costs 1.5x damage in XP on failure")
                                        .withStyle(ChatFormatting.YELLOW));

                                event.getToolTip().add(i + 4, Component.literal(" • Incompatible with Mending & Unbreaking")
                                        .withStyle(ChatFormatting.RED));
                            } else {
                                event.getToolTip().add(i, Component.literal("Siphon " + getRomanNumeral(siphonLevel))
                                        .withStyle(ChatFormatting.GRAY));

                                event.getToolTip().add(i + 1, Component.literal("Hold SHIFT for details")
                                        .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
                            }
                            // Stopping at the first match keeps the loop from scanning the lines
                            // it has just inserted.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Enchantment not available; leave the tooltip unchanged
            }
        }
    }

    /**
     * Levels 1 to 5 get numerals; any higher level, such as 6, is printed as a plain number.
     */
    private static String getRomanNumeral(int number) {
        return switch (number) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(number);
        };
    }
}
