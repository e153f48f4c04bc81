// Stand-in for Cobblemon's Pokemon properties: each word of the text is an aspect to apply.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon

class PokemonProperties(private val aspects: List<String>) {
    fun apply(pokemon: Pokemon) { pokemon.aspects += aspects }
    companion object { fun parse(text: String) = PokemonProperties(text.split(" ")) }
}
