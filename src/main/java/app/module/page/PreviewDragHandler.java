/*
 * Receives two values from FingerViewGroup while its content is dragged: the downward offset and,
 * through the inherited listener, the background alpha.
 */
package app.module.page;

import com.quavidex.cvoice2.functionmain.weight.FingerViewGroup;

/**
 * Told by FingerViewGroup how far its content has been dragged down and how far the background has
 * faded (1 opaque, 0 gone).
 */
public interface PreviewDragHandler extends FingerViewGroup.AlphaChangeListener {

    void onDragOffsetChanged(float offset);

    void onAlphaChanged(float alpha);
}
