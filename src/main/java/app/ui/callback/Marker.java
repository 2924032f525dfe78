package app.ui.callback;

/**
 * Interface with no methods, used only as a type tag.
 */
public interface Marker {
}
