/*
 * Declares an empty marker interface that has no methods.
 */
package app.music.client;

public interface Tag {
}
