/*
 * Untyped eight-argument callback returning Object, marked as a Kotlin Function.
 */
package callable;

import kotlin.Function;

public interface Function8 extends Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8);
}
