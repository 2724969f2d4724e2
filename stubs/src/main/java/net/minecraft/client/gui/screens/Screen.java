// Stand-in for the host: the client screen, here only the shift key's state.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    /** Set by the host while it builds a tooltip with shift held. */
    public static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }
}
