/*
 * Runs the mod end to end on the stub server: each test passes players, with an optional :level,
 * as arguments and console lines as input, then compares all printed output. A successful give
 * prints a rejected pokegiveother command before its feedback.
 */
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
        // Restoring output in finally keeps later tests printing even if main throws.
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

    private static int count(String text, String block) {
        // Counts occurrences by how far removing them shortens text: two 10-character blocks in 50
        // leave 30, so (50 - 30) / 10 = 2.
        return (text.length() - text.replace(block, "").length()) / block.length();
    }

    @Test
    public void consoleGivesToEachTargetAndToNobodyUnmatched() {
        assertEquals(given("Server", "Steve") + given("Server", "Alex"),
                run("Steve Alex", "Server sirdoof give @a\nServer sirdoof give Nobody\n"));
    }

    @Test
    public void playerBelowLevelTwoGivesOnlyWithTheNodeTrue() {
        String refused = "Unknown or incomplete command: sirdoof give Ash\n";
        // Ash, at level 0, is refused with no node or a false one and allowed once it is true; Op
        // passes by level 2 alone.
        assertEquals(refused + refused + given("Ash", "Ash") + given("Op", "Ash"),
                run("Ash Op:2", "Ash sirdoof give Ash\nAsh lp sirdoof.give false\n"
                        + "Ash sirdoof give Ash\nAsh lp sirdoof.give true\nAsh sirdoof give Ash\nOp sirdoof give Ash\n"));
    }

    @Test
    public void luxuryBallBidoofBecomesSirdoofAboutThreeTimesInAHundred() {
        String out = run("Steve", "Steve capture BIDOOF Luxury_Ball\n".repeat(2000)
                + "Steve capture bidoof poke_ball\nSteve capture pidgey luxury_ball\n".repeat(500)
                + "Nobody capture bidoof luxury_ball\n".repeat(1000));
        String born = ">>> A Sirdoof was born from a Luxury Ball capture! <<<\n";
        String online = "Unknown or incomplete command: advancement grant Steve only cobblemon:sirdoof\n"
                + "[Broadcast] Steve has captured a Sirdoof!\n" + born + "Steve caught BIDOOF [sirdoof]\n";
        String offline = born + "Nobody caught bidoof [sirdoof]\n";
        int withServer = count(out, online), withoutServer = count(out, offline);
        // Of 2000 luxury captures, between 21 and 119 must qualify, around the 60 that a rate of 3
        // in 100 gives; Nobody has no server, so its blocks lack the advancement and broadcast.
        assertTrue(withServer > 20 && withServer < 120 && withoutServer > 0);
        assertEquals("Steve caught BIDOOF []\n".repeat(2000 - withServer)
                + "Steve caught bidoof []\nSteve caught pidgey []\n".repeat(500)
                + "Nobody caught bidoof []\n".repeat(1000 - withoutServer), out.replace(online, "").replace(offline, ""));
    }
}
