// Stand-in for Fabric API's command registration event.
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.class_2168

/**
 * Fabric's Event exposes invoker(), not listeners.
 */
class Event<T> { val listeners = ArrayList<T>(); fun register(listener: T) { listeners += listener } }

fun interface CommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: Any?, environment: Any?)
    companion object { @JvmField val EVENT = Event<CommandRegistrationCallback>() }
}
