package dev.telnorex.sirdoof;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.server.MinecraftServer;
import org.junit.Test;

import static org.junit.Assert.*;

public class SirdoofModTest {
    private static String run(String players, String lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            MinecraftServer.main(players.split(" "));
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static String given(String who, String target) {
        return "Unknown or incomplete command: pokegiveother " + target + " bidoof sirdoof\n[" + who + "] Gave Sirdoof to " + target + "\n";
    }

    @Test
    public void consoleGivesToEachTargetAndToNobodyUnmatched() {
        assertEquals(given("Server", "Steve") + given("Server", "Alex"),
                run("Steve Alex", "Server sirdoof give @a\nServer sirdoof give Nobody\n"));
    }
}
