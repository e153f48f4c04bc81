// Stand-in for Brigadier: command trees of literal and argument words, walked word by word.
package com.mojang.brigadier

import java.util.function.Predicate

fun interface Command<S> { fun run(context: CommandContext<S>): Int }

class CommandContext<S>(val source: S, val arguments: Map<String, String>)

class CommandNode<S>(val name: String, val literal: Boolean) {
    val children = ArrayList<CommandNode<S>>()
    var requirement = Predicate<S> { true }
    var command: Command<S>? = null
    fun then(child: CommandNode<S>) = apply { children += child }
    fun requires(test: Predicate<S>) = apply { requirement = test }
    fun executes(run: Command<S>) = apply { command = run }
}

class CommandDispatcher<S> {
    private val roots = ArrayList<CommandNode<S>>()
    fun register(node: CommandNode<S>) { roots += node }

    fun execute(line: String, source: S): Int {
        val arguments = HashMap<String, String>()
        var nodes: List<CommandNode<S>> = roots
        var node: CommandNode<S>? = null
        for (word in line.split(" ")) {
            // Unmatched input throws IllegalStateException here, not Brigadier's
            // CommandSyntaxException; the first fitting child wins, whereas Brigadier prefers
            // literals.
            node = nodes.firstOrNull { (!it.literal || it.name == word) && it.requirement.test(source) } ?: error(line)
            if (!node.literal) arguments[node.name] = word
            nodes = node.children
        }
        return (node?.command ?: error(line)).run(CommandContext(source, arguments))
    }
}
