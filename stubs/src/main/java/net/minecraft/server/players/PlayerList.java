// Stand-in for the host: the server's players; system messages print as chat.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;

public class PlayerList {
    public void broadcastSystemMessage(Component message, boolean overlay) {
        Main.say(overlay ? "actionbar" : "chat", message);
    }
}
