// Stand-in for the Minecraft classes the mod names.
package net.minecraft

import com.mojang.brigadier.*
import java.util.function.Supplier
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.server.MinecraftServer

// Command source
class class_2168(val name: String, val entity: Any?, val level: Int, val server: MinecraftServer, val silent: Boolean = false) {
    fun method_9228() = entity
    fun method_9259(required: Int) = level >= required
    fun method_9211() = server
    fun method_9217() = class_2168(name, entity, level, server, true)
    /**
     * toOps is ignored; feedback is printed rather than sent to the source and operators as in
     * Minecraft.
     */
    fun method_9226(feedback: Supplier<class_2561>, toOps: Boolean) { if (!silent) println("[$name] ${feedback.get().string}") }
}

// Command manager
class class_2170 {
    val dispatcher = CommandDispatcher<class_2168>()
    init { CommandRegistrationCallback.EVENT.listeners.forEach { it.register(dispatcher, null, null) } }
    fun method_44252(source: class_2168, line: String) {
        try { dispatcher.execute(line, source) } catch (e: IllegalStateException) { println("Unknown or incomplete command: $line") }
    }
    companion object {
        @JvmStatic fun method_9247(name: String) = CommandNode<class_2168>(name, true)
        @JvmStatic fun method_9244(name: String, type: Any) = CommandNode<class_2168>(name, false)
    }
}

// Player argument
class class_2186 {
    companion object {
        @JvmStatic fun method_9308() = class_2186()
        @JvmStatic fun method_9312(context: CommandContext<class_2168>, name: String): List<class_3222> {
            val word = context.arguments[name]
            // Only @a or an exact name matches, and none gives an empty list where Minecraft's
            // player argument throws.
            return context.source.server.method_3760().players.filter { word == "@a" || word == it.name }
        }
    }
}

// Text
class class_2561(val string: String) {
    fun method_27692(formatting: class_124) = this
    companion object { @JvmStatic fun method_43470(text: String) = class_2561(text) }
}

// Formatting
enum class class_124 { field_1076 }

// Player
class class_3222(val name: String, val level: Int, val server: MinecraftServer?) {
    fun method_5477() = class_2561.method_43470(name)
    fun method_5682() = server
}

// Player manager
class class_3324 {
    val players = ArrayList<class_3222>()
    fun method_43514(message: class_2561, overlay: Boolean) = println("[Broadcast] ${message.string}")
}
