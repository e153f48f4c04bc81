// Stand-in for Cobblemon's event priorities.
package com.cobblemon.mod.common.api

enum class Priority { NORMAL }
