/*
 * Declares a callback that receives a single int position.
 */
package app.ui.callback;

public interface PositionListener {

    void onPosition(int position);
}
