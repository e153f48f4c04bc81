// Stand-in for Cobblemon's Pokemon: its species, the ball it was caught in, its aspects.
package com.cobblemon.mod.common.pokemon

class Species(val name: String)

class PokeBall(val name: String)

class Pokemon(val species: Species, val caughtBall: PokeBall) { val aspects = LinkedHashSet<String>() }
