/*
 * Declares two composition local keys with lazily supplied defaults: SlideInSpec takes its default
 * from a DefaultValueLambda built with 3, and SlideOutSpec from DefaultSizeProvider, which yields
 * a ColorFilter.
 */
package app.onboarding;

import app.dispatch2.LocalKey;

import app.locals.DefaultValueLambda;

public abstract class TransitionSpecs {
    public static final LocalKey SlideInSpec;
    public static final LocalKey SlideOutSpec;

    static {
        DefaultValueLambda enterSpec = new DefaultValueLambda(3);

        SlideInSpec = new LocalKey(enterSpec);

        SlideOutSpec =
                new LocalKey(
                        DefaultSizeProvider.instance
                );
    }
}
