package net.eltero.lostworldmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;

/** Each test gets a fresh world of the stand-in host, which loads the mod once per JVM. */
abstract class HostTest {
    final Main world = new Main();

    /** Runs console commands on this test's world and returns what they printed. */
    String run(String... commands) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Main.out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        for (String command : commands) {
            world.exec(command);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
