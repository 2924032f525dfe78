/*
 * Supplies a new empty ArrayList when the list pool has no spare list to hand out.
 */
package app.util.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory<T> implements PoolFactory.Factory<List<T>> {
    @NonNull
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
