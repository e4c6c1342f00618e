/*
 * Declares no members of its own and only extends h1_2.
 */
package app.wallpaper.compose;

public interface EventLoopHandle extends h1_2 {}
