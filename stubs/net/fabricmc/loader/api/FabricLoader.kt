// Stand-in for Fabric Loader: the ids of the loaded mods.
package net.fabricmc.loader.api

class FabricLoader {
    val mods = HashSet<String>()
    fun isModLoaded(id: String) = id in mods
    companion object { private val instance = FabricLoader(); @JvmStatic fun getInstance() = instance }
}
