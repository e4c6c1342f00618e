/*
 * Declares an empty interface with no methods or constants.
 */
package app.wallpaper.compose;

public interface Marker {}
