// Stand-in for the Minecraft dedicated server: loads the mods, then runs console lines from standard input.
package net.minecraft.server

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.pokemon.*
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.luckperms.api.LuckPermsMod
import net.minecraft.*

class MinecraftServer {
    private val console = class_2168("Server", null, 4, this)
    private val players = class_3324()
    private val commands = class_2170()
    fun method_3734() = commands
    fun method_3739() = console
    fun method_3760() = players

    companion object {
        /**
         * Unlike a real server, arguments are players with an optional :level, and each input line
         * names its sender: unlisted senders command as the console and capture as a player
         * without a server.
         */
        @JvmStatic fun main(args: Array<String>) {
            for (url in MinecraftServer::class.java.classLoader.getResources("fabric.mod.json")) {
                val mod = Regex("\"(id|main)\"[^\"]*\"([^\"]+)").findAll(url.readText()).associate { it.groupValues[1] to it.groupValues[2] }
                if (FabricLoader.getInstance().mods.add(mod["id"]!!)) (Class.forName(mod["main"]).getDeclaredConstructor().newInstance() as ModInitializer).onInitialize()
            }
            LuckPermsMod.start()
            val server = MinecraftServer()
            for (arg in args) server.players.players += arg.split(":").let { class_3222(it[0], it.getOrNull(1)?.toInt() ?: 0, server) }
            System.`in`.bufferedReader().forEachLine { line ->
                val who = line.substringBefore(" ")
                val rest = line.substringAfter(" ", "")
                val words = rest.split(" ")
                val player = server.players.players.find { it.name == who }
                when {
                    words.size == 3 && words[0] == "capture" -> {
                        val pokemon = Pokemon(Species(words[1]), PokeBall("cobblemon:" + words[2]))
                        CobblemonEvents.POKEMON_CAPTURED.emit(PokemonCapturedEvent(pokemon, player ?: class_3222(who, 0, null)))
                        println("$who caught ${words[1]} ${pokemon.aspects}")
                    }
                    words.size == 3 && words[0] == "lp" -> LuckPermsMod.nodes.getOrPut(who, ::HashMap)[words[1]] = words[2].toBoolean()
                    else -> server.commands.method_44252(player?.let { class_2168(who, it, it.level, server) } ?: server.console, rest)
                }
            }
        }
    }
}
