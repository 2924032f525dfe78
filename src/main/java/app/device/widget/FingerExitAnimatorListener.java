/*
 * Marks a FingerViewGroup as animating for the length of its exit animation, and closes its
 * activity when the animation ends.
 */
package app.device.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;

import com.quavidex.cvoice2.functionmain.weight.FingerViewGroup;

/**
 * Runs while the dragged content slides off the screen; at the end the screen holding the view
 * closes.
 */
public class FingerExitAnimatorListener extends AnimatorListenerAdapter {

    public final FingerViewGroup view;

    public FingerExitAnimatorListener(FingerViewGroup view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
        Context context = view.getContext();
        // Only a context that is itself an Activity is finished; a ContextThemeWrapper around one
        // leaves the screen open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
