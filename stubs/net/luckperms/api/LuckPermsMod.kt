// Stand-in for the LuckPerms mod: answers the API calls that the mod makes from nodes set per player.
package net.luckperms.api

import java.lang.reflect.Proxy
import net.fabricmc.loader.api.FabricLoader
import net.luckperms.api.cacheddata.*
import net.luckperms.api.model.user.User
import net.luckperms.api.platform.PlayerAdapter
import net.luckperms.api.util.Tristate
import net.minecraft.class_3222

object LuckPermsMod {
    val nodes = HashMap<String, HashMap<String, Boolean>>()

    /**
     * Each proxy answers one method and throws IllegalStateException on any other, unlike real
     * LuckPerms objects.
     */
    private inline fun <reified T> serve(method: String, crossinline answer: (Array<Any?>) -> Any?) =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            if (m.name == method) answer(args ?: arrayOf()) else error(m.name)
        } as T

    fun start() {
        if (!FabricLoader.getInstance().mods.add("luckperms")) return
        LuckPermsProvider.register(serve<LuckPerms>("getPlayerAdapter") {
            serve<PlayerAdapter<class_3222>>("getUser") { (player) ->
                val name = (player as class_3222).name
                serve<User>("getCachedData") {
                    serve<CachedDataManager>("getPermissionData") {
                        serve<CachedPermissionData>("checkPermission") { (node) -> Tristate.of(nodes[name]?.get(node)) }
                    }
                }
            }
        })
    }
}
