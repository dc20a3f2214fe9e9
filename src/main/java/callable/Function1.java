/*
 * Untyped one-argument callback returning Object, marked as a Kotlin Function.
 */
package callable;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object arg1);
}
