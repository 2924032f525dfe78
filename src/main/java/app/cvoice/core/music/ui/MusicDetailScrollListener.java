/*
 * Reads and clears MusicDetailActivity's scrollPending and reads its scrollTargetPosition, so the
 * activity must set both before it starts its scroll.
 */
package app.cvoice.core.music.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.cvoice2.functionmusic.activity.MusicDetailActivity;

/**
 * Finishes smoothScrollToMusic for a target below the screen: once the list has come to rest, the
 * target row is moved up to the top.
 */
public class MusicDetailScrollListener extends RecyclerView.OnScrollListener {

    public final MusicDetailActivity activity;

    public MusicDetailScrollListener(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.scrollPending) {
            // Cleared first, so the correction runs once per request even when the target row is
            // not attached.
            activity.scrollPending = false;
            int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            // First visible position 12 and target 15 give child 3. If that child's top is 420 px,
            // the list scrolls 420 px so the row reaches the top. Offsets outside the attached
            // children do nothing.
            int offset = activity.scrollTargetPosition - first;
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(offset).getTop());
            }
        }
    }
}
