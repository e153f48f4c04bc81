// Stand-in for Cobblemon's events: observables that call their subscribers.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent

class EventObservable<T> {
    private val handlers = ArrayList<(T) -> Unit>()
    /**
     * Ignores priority; Cobblemon orders handlers by it.
     */
    fun subscribe(priority: Priority, handler: (T) -> Unit) { handlers += handler }
    fun emit(event: T) = handlers.forEach { it(event) }
}

object CobblemonEvents { @JvmField val POKEMON_CAPTURED = EventObservable<PokemonCapturedEvent>() }
