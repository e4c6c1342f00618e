package app.onboarding;

import app.dispatch2.ObservedState;

/**
 * Plain stand-in for a text library's holder of the font-resolution state under a translated name (its
 * real class is not identified): FontResolutionCheck reads fontState so that a snapshot observer
 * records it; null until the font is being resolved.
 */
public final class FontStateHolder {
    public ObservedState fontState;
}
