/*
 * Marks a FingerViewGroup as animating during its snap-back. When the snap-back ends, it resets
 * the drag state and its parent's background.
 */
package app.device.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quavidex.cvoice2.functionmain.weight.FingerViewGroup;

/**
 * Runs while a short drag snaps back; at the end the drag is cleared and the faded background is
 * opaque again.
 */
public class FingerResetAnimatorListener extends AnimatorListenerAdapter {

    public final FingerViewGroup view;

    public FingerResetAnimatorListener(FingerViewGroup view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
        view.dragOffset = 0.0f;
        View rootView = (View) view.getParent();
        // A missing parent or background skips the reset. mutate gives this background its own
        // state, so alpha 255 does not reach other views that share the same drawable.
        if (rootView != null && rootView.getBackground() != null) {
            rootView.getBackground().mutate().setAlpha(255);
        }
    }
}
