/*
 * The flag is volatile, so a write on one thread is seen by other threads reading it.
 */
package app.util.pool;

/**
 * Tells whether a pooled object is in the pool; FactoryPool sets the flag on acquire and release.
 */
public abstract class Verifier {

    public static final class DefaultVerifier extends Verifier {
        public volatile boolean isRecycled;
    }
}
