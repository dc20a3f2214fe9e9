package callable

import kotlin.jvm.internal.o_2

interface Invocable<R> : Function<R>, o_2 {
    /**
     * Arguments arrive as one vararg array, so any count compiles.
     */
    fun invoke(vararg args: Any?): R?
}
