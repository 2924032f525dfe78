/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.callback;

public interface Callback2 {
}
