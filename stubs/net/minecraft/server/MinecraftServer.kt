// Stand-in for the Minecraft dedicated server: loads the mods, then runs console lines from standard input.
package net.minecraft.server

import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*

class MinecraftServer {
    private val console = class_2168("Server", null, 4, this)
    private val players = class_3324()
    private val commands = class_2170()
    fun method_3734() = commands
    fun method_3739() = console
    fun method_3760() = players

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            for (url in MinecraftServer::class.java.classLoader.getResources("fabric.mod.json")) {
                val mod = Regex("\"(id|main)\"[^\"]*\"([^\"]+)").findAll(url.readText()).associate { it.groupValues[1] to it.groupValues[2] }
                if (FabricLoader.getInstance().mods.add(mod["id"]!!)) (Class.forName(mod["main"]).getDeclaredConstructor().newInstance() as ModInitializer).onInitialize()
            }
            val server = MinecraftServer()
            for (arg in args) server.players.players += arg.split(":").let { class_3222(it[0], it.getOrNull(1)?.toInt() ?: 0, server) }
            System.`in`.bufferedReader().forEachLine { line ->
                val who = line.substringBefore(" ")
                val rest = line.substringAfter(" ", "")
                val words = rest.split(" ")
                val player = server.players.players.find { it.name == who }
                when {
                    else -> server.commands.method_44252(player?.let { class_2168(who, it, it.level, server) } ?: server.console, rest)
                }
            }
        }
    }
}
