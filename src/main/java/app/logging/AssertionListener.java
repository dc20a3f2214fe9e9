/*
 * Callback contract that receives an AssertionError through onAssertion.
 */
package app.logging;

public interface AssertionListener {
    void onAssertion(AssertionError error);
}
