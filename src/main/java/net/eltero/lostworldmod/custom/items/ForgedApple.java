package net.eltero.lostworldmod.custom.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.eltero.lostworldmod.core.ModItems;

public class ForgedApple extends Item {

    public static final String STACK_EFFECT_KEY = "EffectType"; // stored in stack NBT
    public static final String PLAYER_ROOT_KEY = "lostworld";   // player persistent root
    public static final String PLAYER_EFFECT_KEY = "PermEffect";// player persistent effect key

    public ForgedApple(Item.Properties props) {
        super(props.food(Foods.GOLDEN_APPLE)); // uses golden apple food properties
    }

    /**
     * Create a specific single-effect ForgedApple stack using CompoundTag.
     * effectType string examples:
     * "speed", "strength", "haste", "resistance", "regeneration", "fire_resistance",
     * "water_breathing", "night_vision", "jump_boost", "health_boost", "absorption",
     * "saturation", "conduit_power", "dolphins_grace", "hero_of_village", "invisibility", "luck"
     */
    public static ItemStack makeVariant(String effectType) {
        ItemStack s = new ItemStack(ModItems.FORGEDAPPLE.get());
        CompoundTag nbt = new CompoundTag();
        nbt.putString(STACK_EFFECT_KEY, effectType);

        // set custom data component with this CompoundTag

        s.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));

        return s;
    }

    /** Read CompoundTag from stack and return effect type string (or "none") */
    public static String getEffectType(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            // copyTag works on a copy, so reading never changes the stack.
            CompoundTag tag = customData.copyTag();
            if (tag.contains(STACK_EFFECT_KEY))
                return tag.getString(STACK_EFFECT_KEY);
        }
        // "none" marks a plain apple. It is returned when there is no custom data or no key, and a
        // stored value of "none" is treated the same way.
        return "none";
    }

    public static void setEffectType(ItemStack stack, String effectType) {
        // Replaces the whole custom data component, so any other keys on the stack are dropped;
        // makeVariant does the same.
        CompoundTag nbt = new CompoundTag();
        nbt.putString(STACK_EFFECT_KEY, effectType);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
    }

    /**
     * When the item finishes being used, we save the permanent effect on the
     * player persistent data and DO NOT grant the effect.
     */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {

        // Only a ServerPlayer on the server gets the effect recorded; other entities and the
        // client only get the food handling in super.
        if (!level.isClientSide() && livingEntity instanceof ServerPlayer player) {
            // Read before calling super, which consumes the item and can leave the stack empty.
            String effectType = getEffectType(stack);

            // if stack has a variant, save it into player persistent data
            if (!effectType.equals("none")) {
                CompoundTag persistent = player.getPersistentData();
                // getCompound hands back a new empty tag when the key is absent, so the put below
                // is what attaches it. Only one effect is kept, and eating another variant
                // overwrites it.
                CompoundTag root = persistent.getCompound(PLAYER_ROOT_KEY);
                root.putString(PLAYER_EFFECT_KEY, effectType);
                persistent.put(PLAYER_ROOT_KEY, root);
            }
        }

        // Call super to handle food gains, sounds and consumption
        return super.finishUsingItem(stack, level, livingEntity);
    }

    @Override
    public Component getName(ItemStack stack) {
        String effectType = getEffectType(stack);
        if (!effectType.equals("none")) {
            // Produces "<item name> of <effect>", with the effect part in blue.
            return Component.translatable(this.getDescriptionId(stack))
                    .append(" of ")
                    .append(Component.literal(getEffectDisplayName(effectType)).withStyle(ChatFormatting.BLUE));
        }
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack,  TooltipContext context, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        String effectType = getEffectType(stack);
        // Plain apples get no tooltip lines; holding shift swaps the hint for the details.
        if (!effectType.equals("none")) {
            if (Screen.hasShiftDown()){
                tooltipComponents.add(Component.translatable("tooltip.forged_apple.permanent").withStyle(ChatFormatting.GOLD));
                tooltipComponents.add(Component.translatable("tooltip.forged_apple.lost_on_death").withStyle(ChatFormatting.RED));
            } else {
                tooltipComponents.add(Component.translatable("tooltip.lostworld.shift").withStyle(ChatFormatting.GRAY));
            }

        }
    }

    // Helper to show nicer effect names in the item name
    private static String getEffectDisplayName(String effectType) {
        // Keys must match the strings stored on the stack; any other value, such as a misspelt
        // name, shows "Unknown Effect" rather than failing.
        return switch (effectType) {
            case "speed" -> "Swiftness";
            case "strength" -> "Strength";
            case "haste" -> "Haste";
            case "resistance" -> "Resistance";
            case "regeneration" -> "Regeneration";
            case "fire_resistance" -> "Fire Resistance";
            case "water_breathing" -> "Water Breathing";
            case "night_vision" -> "Night Vision";
            case "jump_boost" -> "Jump Boost";
            case "luck" -> "Luck";
            case "health_boost" -> "Health Boost";
            case "absorption" -> "Absorption";
            case "saturation" -> "Saturation";
            case "glowing" -> "Glowing";
            case "levitation" -> "Levitation";
            case "slow_falling" -> "Slow Falling";
            case "conduit_power" -> "Conduit Power";
            case "dolphins_grace" -> "Dolphin's Grace";
            case "hero_of_village" -> "Hero of the Village";
            case "invisibility" -> "Invisibility";
            default -> "Unknown Effect";
        };
    }

    // Never show enchantment foil
    @Override
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canFitInsideContainerItems() {
        return true;
    }

    /**
     * Add a curated list of effect variants to a creative tab output.
     */
    public static void addVariantsToCreativeTab(CreativeModeTab.Output output) {
        // Each name becomes one variant stack in the tab, in this order.
        String[] positiveEffects = {
                "speed","strength","haste","resistance","regeneration","fire_resistance",
                "water_breathing","night_vision","jump_boost","luck","health_boost",
                "absorption","saturation","glowing","levitation","slow_falling",
                "conduit_power","dolphins_grace","hero_of_village","invisibility"
        };

        for (String e : positiveEffects) {
            output.accept(makeVariant(e));
        }
    }
}
