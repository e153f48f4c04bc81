/*
 * Sets up the mod on initialization: it subscribes a capture listener, then registers the command
 * from Brigadier. The listener ignores every capture except a Bidoof caught in a ball whose name
 * is "cobblemon:luxury_ball". For a matching capture it rolls a random number against
 * SIRDOOF_CHANCE. On success it applies the "sirdoof" properties to the caught Pokemon. If the
 * player's server is available, it also grants an advancement by command and broadcasts a message.
 * Finally it prints a log line.
 */
package dev.telnorex.sirdoof;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.Unit;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SirdoofMod implements ModInitializer {

    /**
     * nextDouble returns a value in [0, 1), so a roll below 0.03 passes about 3 times in 100.
     */
    private static final double SIRDOOF_CHANCE = 0.03; // 3% chance

    @Override
    public void onInitialize() {
        registerCaptureListener();
        Brigadier.register();
    }

    private void registerCaptureListener() {
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL, event -> {
            Pokemon pokemon = event.getPokemon();

            // Each early exit returns Unit.INSTANCE because the subscriber is a Kotlin function
            // that must return Unit.
            if (pokemon == null || pokemon.getSpecies() == null) return Unit.INSTANCE;

            // Check species is Bidoof
            if (!pokemon.getSpecies().getName().equalsIgnoreCase("bidoof")) return Unit.INSTANCE;

            // Check if caught in a Luxury Ball
            String ballId = pokemon.getCaughtBall().getName().toString();
            // The ball name is compared as a full namespaced id, ignoring case.
            if (!ballId.equalsIgnoreCase("cobblemon:luxury_ball")) return Unit.INSTANCE;

            // Check chance
            double roll = ThreadLocalRandom.current().nextDouble();
            // For example, a roll of 0.029 transforms the Pokemon, while 0.03 does not.
            if (roll < SIRDOOF_CHANCE) {
                // Transform into Sirdoof
                PokemonProperties.Companion.parse("sirdoof").apply(pokemon);

                // Grant advancement
                class_3222 player = event.getPlayer();
                MinecraftServer server = player.method_5682();
                // When the server is null the Pokemon is still transformed, but no advancement or
                // broadcast happens.
                if (server != null) {
                    // For a player named Alex this builds "advancement grant Alex only
                    // cobblemon:sirdoof".
                    String command = "advancement grant " + player.method_5477().getString() + " only cobblemon:sirdoof";
                    server.method_3734().method_44252(
                        server.method_3739().method_9217(),
                        command
                    );

                    // The text is styled with class_124.field_1076 before it is sent to the player
                    // list.
                    class_2561 broadcast = class_2561.method_43470(player.method_5477().getString() + " has captured a Sirdoof!")
                            .method_27692(class_124.field_1076);
                    // Broadcast to all players
                    server.method_3760().method_43514(broadcast, false);
                }

                // This prints on every successful roll, even when the server was null.
                System.out.println(">>> A Sirdoof was born from a Luxury Ball capture! <<<");
            }
            return Unit.INSTANCE;
        });
    }
}
