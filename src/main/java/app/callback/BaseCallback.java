/*
 * Marker interface with no methods, serving as the common supertype for callbacks.
 */
package app.callback;

public interface BaseCallback {
}
