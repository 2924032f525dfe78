/*
 * Marker contract for the product view that adds nothing to BaseCallback.
 */
package app.contract;

import app.callback.BaseCallback;

public interface ProductContract extends BaseCallback {
}
