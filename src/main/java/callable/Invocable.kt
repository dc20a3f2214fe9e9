/*
 * Function type whose invoke accepts any number of untyped arguments.
 */
package callable

import kotlin.jvm.internal.FunctionBase

interface Invocable<R> : Function<R>, FunctionBase<R> {
    fun invoke(vararg args: Any?): R?
}
