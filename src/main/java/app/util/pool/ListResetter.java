/*
 * Empties each list as it goes back into the pool, so the next borrower receives it empty.
 */
package app.util.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter<T> implements PoolFactory.Resetter<List<T>> {
    @Override
    public void reset(@NonNull final List<T> object) {
        object.clear();
    }
}
