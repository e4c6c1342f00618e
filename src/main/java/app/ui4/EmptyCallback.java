/*
 * Implements h1.z_2 with an a() method that does nothing when called.
 */
package app.ui4;

public final class EmptyCallback implements h1.z_2 {
    @Override
    public final void a() {
    }
}
