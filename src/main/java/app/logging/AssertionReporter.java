/*
 * Singleton: the private constructor makes INSTANCE the only instance created.
 */
package app.logging;

public final class AssertionReporter {

    public static final AssertionReporter INSTANCE = new AssertionReporter();

    private AssertionReporter() {
    }
}
