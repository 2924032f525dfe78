/*
 * Callback that reports integer progress and then a completion signal.
 */
package app.callback;

public interface ProgressCallback extends BaseCallback {
    void onProgress(int progress);

    void onComplete2();
}
