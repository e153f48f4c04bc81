/*
 * Registers a "sirdoof give <player>" command tree whenever commands are registered. Running it
 * loops over every player the argument matches. For each one it builds a "pokegiveother" command
 * string, hands it to the server's command manager, and sends feedback naming that player. Access
 * to "give" is decided by hasPermission. A source with no entity passes, and so does a source at
 * op level 2. Any other class_3222 player is checked against the LuckPerms node "sirdoof.give",
 * but only when that mod is loaded. Every other case is denied.
 */
package dev.telnorex.sirdoof;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.platform.PlayerAdapter;
import net.luckperms.api.util.Tristate;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Brigadier {
    public static void register() {
        // The registry access and environment arguments are ignored, so the same tree is added
        // every time the callback fires.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommand(dispatcher));
    }

    private static void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        // The requires check sits on the "give" node, so a source that fails it can't reach the
        // "player" argument or its executor.
        dispatcher.register(class_2170.method_9247("sirdoof")
                .then(class_2170.method_9247("give")
                        .requires(source -> hasPermission(source))
                        .then(class_2170.method_9244("player", class_2186.method_9308())
                                .executes(ctx -> {
                                    Collection<class_3222> players = class_2186.method_9312(ctx, "player");
                                    for (class_3222 target : players) {
                                        // The name goes in unquoted, so a target named Steve
                                        // yields "pokegiveother Steve bidoof sirdoof".
                                        String cmd = "pokegiveother " + target.method_5477().getString() + " bidoof sirdoof";
                                        // The command runs with the server's method_3739 source
                                        // rather than the caller's ctx source.
                                        ctx.getSource().method_9211().method_3734().method_44252(
                                            ctx.getSource().method_9211().method_3739(), 
                                            cmd
                                        );
                                        // Feedback is built through a supplier, once per target.
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("Gave Sirdoof to " + target.method_5477().getString()),
                                                true
                                        );
                                    }
                                    // The result is the number of matched players, so a selector
                                    // matching three players returns 3.
                                    return players.size();
                                })))
        );
    }

    private static boolean hasPermission(class_2168 source) {
        if (source.method_9228() == null) return true; // console
        if (source.method_9259(2)) return true; // op level 2
        if (source.method_9228() instanceof class_3222 player) {
            // A non-op player is denied outright when LuckPerms is absent, so LuckPermsProvider is
            // only queried when the mod is present.
            if (!FabricLoader.getInstance().isModLoaded("luckperms")) {
                return false;
            }
            try {
                LuckPerms lp = LuckPermsProvider.get();
                PlayerAdapter<class_3222> adapter = lp.getPlayerAdapter(class_3222.class);
                User user = adapter.getUser(player);
                if (user == null) return false;
                CachedPermissionData permData = user.getCachedData().getPermissionData();
                Tristate result = permData.checkPermission("sirdoof.give");
                // Tristate.asBoolean is true only for TRUE, so an undefined node denies just like
                // an explicit false.
                return result.asBoolean();
            } catch (Throwable e) {
                // fail safe: deny
                return false;
            }
        }
        // This covers sources whose entity is not a class_3222 and which fall below op level 2.
        return false;
    }
}
