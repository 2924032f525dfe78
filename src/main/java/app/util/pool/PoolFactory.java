/*
 * Builds object pools on the AndroidX Pools API. A FactoryPool wraps a synchronized pool of fixed
 * capacity: acquire takes a spare object or makes one with the Factory, and release runs the
 * Resetter and offers the object back. For Poolable objects it also sets the DefaultVerifier's
 * isRecycled flag, false on acquire and true on release.
 */
package app.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public final class PoolFactory {

    /**
     * Shared by every createPool call through an unchecked cast, which has no effect at run time
     * because reset ignores its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset( final @NonNull Object object) {
            // Do nothing.
        }
    };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(final int size,
                                                                final @NonNull Factory<T> factory) {
        // The size must be positive; SynchronizedPool rejects zero or less.
        final Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        return build(pool, factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // List pools keep at most 20 spare lists.
        final Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(20);
        return build(pool, new ListFactory<T>(), new ListResetter<T>());
    }

    @NonNull
    public static <T> Pools.Pool<T> build(final @NonNull Pools.Pool<T> pool,
                                          final @NonNull Factory<T> factory,
                                          final @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    public interface Poolable {
        @NonNull
        Verifier getVerifier();
    }

    public interface Resetter<T> {
        /**
         * Resets an object before it is released back into the pool.
         *
         * @param object The object to be reset.
         */
        void reset(final @NonNull T object);
    }

    /**
     * A factory for creating new objects to be pooled in an {@link Pools.Pool}.
     *
     * @param <T> The type of object that will be created by the factory.
     */
    public interface Factory<T> {
        /**
         * Creates a new object of type T.
         */
         T create();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        @NonNull
        public final Factory<T> factory;
        @NonNull
        public final Resetter<T> resetter;
        @NonNull
        public final Pools.Pool<T> pool;

        public FactoryPool(final @NonNull Pools.Pool<T> pool, final @NonNull Factory<T> factory,
                    final @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
         public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The cast requires every Poolable's verifier to be a Verifier.DefaultVerifier; any
            // other type throws ClassCastException.
            if (result instanceof Poolable) {
                ((Verifier.DefaultVerifier) ((Poolable) result).getVerifier()).isRecycled = false;
            }
            return result;
        }

        @Override
        public boolean release(final @NonNull T object) {
            if (object instanceof Poolable) {
                ((Verifier.DefaultVerifier) ((Poolable) object).getVerifier()).isRecycled = true;
            }
            // The object is reset even when the wrapped pool is full and refuses it; release then
            // returns false and the object is not kept.
            resetter.reset(object);
            return pool.release(object);
        }
    }
}
