// Stand-in for the host: text formats. Nothing is rendered here, so they only name a style.
package net.minecraft;

public enum ChatFormatting {
    BLUE, GOLD, RED, GRAY, DARK_AQUA, YELLOW, DARK_GRAY, ITALIC
}
