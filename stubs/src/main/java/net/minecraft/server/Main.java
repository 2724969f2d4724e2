// Stand-in for the host: starts the game and its mod loader for single player, then runs console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class Main {
    private static final String USAGE = "commands: give <slot> <item id> [count] | tab <tab> | pick <slot> <tab> <n>"
            + " | use main|off [sneak] | look <x> <y> <z> | fill <x1> <y1> <z1> <x2> <y2> <z2> <block id> | tick [n]"
            + " | attack | enchant <enchantment id> <level> | tooltip <slot> [shift] | open crafting|inventory"
            + " | grid <n> <item id> | take | burn <slot> | xp <n> | effect clear | gamemode creative|survival"
            + " | damage <n> | respawn | status";
    public static PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final Map<String, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static final List<Recipe> RECIPES = new ArrayList<>();
    private static RegistryAccess registryAccess;

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    private record Recipe(List<Item> ingredients, ItemStack result) {
    }

    /** A fresh world: all air, one survival player at (0.5, 0, 0.5) looking along +z. */
    public Main() {
        load();
        server = new MinecraftServer(registryAccess);
        level = server.overworld();
        player = new ServerPlayer(level);
        player.setPos(0.5, 0, 0.5);
        level.entities.add(player);
    }

    public static void main(String[] args) throws IOException {
        Main world = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                world.exec(line);
            }
        }
    }

    /** Chat and action-bar text, without its formatting codes. */
    public static void say(String channel, Component message) {
        out.println("[" + channel + "] " + plain(message));
    }

    private static String plain(Component text) {
        return text.getString().replaceAll("§.", "");
    }

    /** What the loader does once: constructs the declared mods, registers their subscribers, reads their resources. */
    private static synchronized void load() {
        if (registryAccess != null) {
            return;
        }
        try {
            URL descriptor = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (descriptor == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
            }
            Path toml = Path.of(descriptor.toURI());
            Path root = toml.getParent().getParent();
            Set<String> modIds = new LinkedHashSet<>();
            Matcher declared = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            while (declared.find()) {
                modIds.add(declared.group(1));
            }
            // The game's own blocks and items are registered before any mod's.
            List.of(Blocks.AIR, Items.AIR);

            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
                }
            }
            Map<String, IEventBus> modBuses = new HashMap<>();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    if (!modIds.contains(mod.value())) {
                        throw new IllegalStateException("Mod " + mod.value() + " is not declared in neoforge.mods.toml");
                    }
                    IEventBus modBus = BusBuilder.builder().build();
                    modBuses.put(mod.value(), modBus);
                    // Each @Mod class gets a new bus of its own and is built only through an
                    // IEventBus constructor; the game's loader also accepts constructors taking
                    // the mod container or the dist.
                    type.getConstructor(IEventBus.class).newInstance(modBus);
                }
            }
            // This host is client and server in one, so client-only subscribers are registered too.
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && modBuses.containsKey(subscriber.modid())) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBuses.get(subscriber.modid()) : NeoForge.EVENT_BUS).register(type);
                }
            }
            // Tab contents are gathered once here, and only for these two tabs; the game fires
            // this event again whenever it rebuilds a tab.
            for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.FOOD_AND_DRINKS, CreativeModeTabs.INGREDIENTS)) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBuses.values().forEach(bus -> bus.post(event));
                TABS.put(tab.location().path(), event.getEntries());
            }

            Registry<Enchantment> enchantments = new Registry<>();
            for (String modId : modIds) {
                Path lang = root.resolve("assets/" + modId + "/lang/en_us.json");
                if (Files.exists(lang)) {
                    // Only each mod's en_us table is read, so game items show raw keys such as
                    // item.minecraft.diamond_sword where the game shows translated names.
                    json(lang).entrySet().forEach(entry -> Language.TABLE.put(entry.getKey(), entry.getValue().getAsString()));
                }
                for (Path file : list(root.resolve("data/" + modId + "/enchantment"))) {
                    enchantments.register(id(modId, file), enchantment(json(file)));
                }
                for (Path file : list(root.resolve("data/" + modId + "/recipe"))) {
                    JsonObject recipe = json(file);
                    // Only shapeless crafting recipes are kept here; the game also loads shaped,
                    // smelting and other recipe types.
                    if (recipe.get("type").getAsString().equals("minecraft:crafting_shapeless")) {
                        List<Item> ingredients = new ArrayList<>();
                        // Each ingredient must name one item here; the game also accepts tag
                        // ingredients.
                        recipe.getAsJsonArray("ingredients").forEach(i -> ingredients.add(item(i.getAsJsonObject().get("item").getAsString())));
                        JsonObject result = recipe.getAsJsonObject("result");
                        int count = result.has("count") ? result.get("count").getAsInt() : 1;
                        RECIPES.add(new Recipe(ingredients, new ItemStack(item(result.get("id").getAsString()), count)));
                    }
                }
            }
            Registry<DamageType> damageTypes = new Registry<>();
            // Only these four damage types exist here, while the game registers many more.
            for (ResourceKey<DamageType> type : List.of(DamageTypes.GENERIC, DamageTypes.MAGIC, DamageTypes.EXPLOSION, DamageTypes.PLAYER_ATTACK)) {
                damageTypes.register(type.location(), new DamageType(type.location().path()));
            }
            Registry<Registry<?>> data = new Registry<>();
            data.register(Registries.ENCHANTMENT.location(), enchantments);
            data.register(Registries.DAMAGE_TYPE.location(), damageTypes);
            registryAccess = new RegistryAccess(data);
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
    }

    private static Enchantment enchantment(JsonObject json) {
        List<Enchantment.PostAttack> postAttack = new ArrayList<>();
        JsonObject effects = json.getAsJsonObject("effects");
        // Of the effect components, only minecraft:post_attack is read, and each entry's
        // requirements are ignored; the game applies every component and checks requirements.
        if (effects != null && effects.has("minecraft:post_attack")) {
            for (JsonElement element : effects.getAsJsonArray("minecraft:post_attack")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject effect = entry.getAsJsonObject("effect");
                var codec = BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.get(ResourceLocation.parse(effect.get("type").getAsString()));
                if (codec == null) {
                    throw new IllegalStateException("Unknown enchantment effect type " + effect.get("type"));
                }
                postAttack.add(new Enchantment.PostAttack(entry.get("enchanted").getAsString(), entry.get("affected").getAsString(), codec.decode(effect)));
            }
        }
        // Only the description and post-attack effects are kept, so supported items, max level,
        // costs and slots in the data file have no effect here.
        return new Enchantment(Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()), postAttack);
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static List<Path> list(Path folder) throws IOException {
        if (!Files.isDirectory(folder)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(folder)) {
            return files.filter(f -> f.toString().endsWith(".json")).sorted().toList();
        }
    }

    private static ResourceLocation id(String modId, Path file) {
        String name = file.getFileName().toString();
        return ResourceLocation.fromNamespaceAndPath(modId, name.substring(0, name.length() - 5));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    /** Runs one console command and prints what it did; a mistyped one prints the usage. */
    public void exec(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> {
                    // Unlike the game's give command, which adds to the inventory, this writes
                    // into the numbered slot and replaces what was there.
                    ItemStack stack = new ItemStack(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
                    player.getInventory().setItem(slot(a[1]), stack);
                    out.println("slot " + a[1] + ": " + describe(stack));
                }
                case "tab" -> {
                    List<ItemStack> tab = tab(a[1]);
                    for (int i = 0; i < tab.size(); i++) {
                        out.println((i + 1) + ". " + describe(tab.get(i)));
                    }
                }
                case "pick" -> {
                    ItemStack stack = tab(a[2]).get(Integer.parseInt(a[3]) - 1).copy();
                    player.getInventory().setItem(slot(a[1]), stack);
                    out.println("slot " + a[1] + ": " + describe(stack));
                }
                case "use" -> use(hand(a[1]), a.length > 2 && a[2].equals("sneak"));
                case "look" -> {
                    player.lookAt(new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])));
                    out.println("looking at " + a[1] + " " + a[2] + " " + a[3]);
                }
                case "fill" -> fill(a);
                case "tick" -> {
                    int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        // Ticks run back to back, not paced at 20 per second as in the game.
                        server.tickServer();
                    }
                    out.println("ticked " + ticks);
                }
                case "attack" -> attack();
                case "enchant" -> {
                    Holder<Enchantment> enchantment = registryAccess.registryOrThrow(Registries.ENCHANTMENT)
                            .getHolderOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(a[1])));
                    ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                    // The game's enchant command rejects unsupported items and levels over the
                    // maximum; this one makes neither check.
                    stack.enchant(enchantment, Integer.parseInt(a[2]));
                    out.println("enchanted " + describe(stack));
                }
                case "tooltip" -> {
                    Screen.shiftDown = a.length > 2 && a[2].equals("shift");
                    ItemStack stack = player.getInventory().getItem(slot(a[1]));
                    stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).forEach(l -> out.println("  " + plain(l)));
                    Screen.shiftDown = false;
                }
                case "open" -> {
                    player.containerMenu = switch (a[1]) {
                        case "crafting" -> new CraftingMenu();
                        case "inventory" -> player.inventoryMenu;
                        default -> throw new IllegalArgumentException(a[1]);
                    };
                    out.println("opened " + a[1] + " (" + (player.containerMenu.slots.size() - 1) + " grid slots)");
                }
                case "grid" -> {
                    int slot = Integer.parseInt(a[1]);
                    if (slot < 1 || slot >= player.containerMenu.slots.size()) {
                        throw new IllegalArgumentException(a[1]);
                    }
                    player.containerMenu.getSlot(slot).set(new ItemStack(item(a[2])));
                    out.println("grid " + slot + ": " + describe(player.containerMenu.getSlot(slot).getItem()) + "; result: " + describe(updateResult()));
                }
                case "take" -> take();
                case "burn" -> {
                    ItemStack stack = player.getInventory().getItem(slot(a[1]));
                    out.println("burn time: " + stack.getItem().getBurnTime(stack, null));
                }
                case "xp" -> {
                    player.giveExperiencePoints(Integer.parseInt(a[1]));
                    out.println("xp: " + player.totalExperience);
                }
                case "effect" -> {
                    if (!a[1].equals("clear")) {
                        throw new IllegalArgumentException(a[1]);
                    }
                    player.removeAllEffects();
                    out.println("effects cleared");
                }
                case "gamemode" -> {
                    if (!a[1].matches("creative|survival")) {
                        throw new IllegalArgumentException(a[1]);
                    }
                    player.setCreative(a[1].equals("creative"));
                    out.println("game mode: " + a[1]);
                }
                case "damage" -> {
                    player.hurt(player.damageSources().generic(), Float.parseFloat(a[1]));
                    out.println(player.isDeadOrDying() ? "dead" : "health: " + player.getHealth());
                }
                case "respawn" -> {
                    // Respawning here only sets health to 20 on the same player object; the game
                    // creates a new player entity on respawn.
                    player.setHealth(20);
                    out.println("respawned");
                }
                case "status" -> status();
                default -> throw new IllegalArgumentException(a[0]);
            }
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            out.println(USAGE);
        }
    }

    private static int slot(String slot) {
        int index = Integer.parseInt(slot);
        if (index < 0 || index > 40) {
            throw new IllegalArgumentException(slot);
        }
        return index;
    }

    private static List<ItemStack> tab(String name) {
        List<ItemStack> tab = TABS.get(name);
        if (tab == null) {
            throw new IllegalArgumentException(name);
        }
        return tab;
    }

    private static InteractionHand hand(String hand) {
        return switch (hand) {
            case "main" -> InteractionHand.MAIN_HAND;
            case "off" -> InteractionHand.OFF_HAND;
            default -> throw new IllegalArgumentException(hand);
        };
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) {
            return "empty";
        }
        return stack.getCount() + " x " + plain(stack.getHoverName()) + (stack.getDamageValue() > 0 ? " (damage " + stack.getDamageValue() + ")" : "");
    }

    /** An edible item is eaten at once; any other is used. */
    private void use(InteractionHand hand, boolean sneak) {
        ItemStack stack = player.getItemInHand(hand);
        player.setShiftKeyDown(sneak);
        if (stack.getItem().isEdible()) {
            String name = describe(stack);
            player.setItemInHand(hand, stack.getItem().finishUsingItem(stack, level, player));
            out.println("ate " + name);
        } else {
            out.println("use: " + stack.getItem().use(level, player, hand).result());
        }
        player.setShiftKeyDown(false);
    }

    private void fill(String[] a) {
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) {
            c[i] = Integer.parseInt(a[i + 1]);
        }
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[7]));
        if (block == null) {
            throw new IllegalArgumentException(a[7]);
        }
        int count = 0;
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    // No size limit applies, unlike the game's fill command, which refuses regions
                    // over 32768 blocks.
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
                    count++;
                }
            }
        }
        out.println("filled " + count + " blocks with " + a[7]);
    }

    /** Hits a dummy in front of the player, then runs the weapon's post-attack effects. */
    private void attack() {
        ItemStack weapon = player.getItemInHand(InteractionHand.MAIN_HAND);
        LivingEntity target = new LivingEntity(level);
        target.setPos(player.getX(), player.getY(), player.getZ() + 1);
        // The dummy takes 1 point whatever the weapon, whereas the game derives attack damage from
        // the attacker's attributes.
        target.hurt(player.damageSources().playerAttack(player), 1);
        weapon.getEnchantments().forEach((enchantment, enchantmentLevel) -> {
            for (Enchantment.PostAttack effect : enchantment.value().postAttack()) {
                // Only entries enchanted on the attacker run here; the game also runs victim-side
                // entries when the holder of the enchanted item is hit.
                if (effect.enchanted().equals("attacker")) {
                    Entity affected = effect.affected().equals("attacker") ? player : target;
                    effect.effect().apply(level, enchantmentLevel, new EnchantedItemInUse(weapon), affected, affected.position());
                }
            }
        });
        out.println("attacked a dummy with " + describe(weapon));
    }

    /** Puts the result of the recipe that the grid matches (shapeless) into the result slot. */
    private ItemStack updateResult() {
        AbstractContainerMenu menu = player.containerMenu;
        List<Item> grid = new ArrayList<>();
        for (int i = 1; i < menu.slots.size(); i++) {
            if (!menu.getSlot(i).getItem().isEmpty()) {
                grid.add(menu.getSlot(i).getItem().getItem());
            }
        }
        ItemStack result = ItemStack.EMPTY;
        for (Recipe recipe : RECIPES) {
            List<Item> left = new ArrayList<>(recipe.ingredients());
            if (grid.size() == left.size() && grid.stream().allMatch(left::remove)) {
                result = recipe.result().copy();
            }
        }
        menu.getSlot(0).set(result);
        return result;
    }

    private void take() {
        AbstractContainerMenu menu = player.containerMenu;
        ItemStack result = menu.getSlot(0).getItem();
        if (result.isEmpty()) {
            out.println("nothing to take");
            return;
        }
        result.getItem().onCraftedBy(result, level, player);
        player.getInventory().add(result);
        for (int i = 1; i < menu.slots.size(); i++) {
            if (!menu.getSlot(i).getItem().isEmpty()) {
                menu.getSlot(i).getItem().shrink(1);
            }
        }
        updateResult();
        out.println("took " + describe(result));
    }

    private void status() {
        out.printf("position %.2f %.2f %.2f; %s; xp %d; %s%n", player.getX(), player.getY(), player.getZ(),
                player.isDeadOrDying() ? "dead" : "health " + player.getHealth(), player.totalExperience,
                player.isCreative() ? "creative" : "survival");
        out.println("effects: " + player.getActiveEffects());
        out.println("persistent data: " + player.getPersistentData());
        out.println("main hand: " + describe(player.getItemInHand(InteractionHand.MAIN_HAND))
                + "; off hand: " + describe(player.getItemInHand(InteractionHand.OFF_HAND)));
    }
}
