/*
 * On each invoke, checks that the owner's font resolution state has been set, throws an illegal
 * state error when it is null, then reads the state's value and returns Unit. Both switch branches
 * follow the same path, so kind does not change the behavior.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.dispatch2.ObservedState;

import app.errors.ValueTypeNames;

public final class FontResolutionCheck implements Function0 {

    public final int kind;
    public final FontStateHolder owner;

    public FontResolutionCheck(FontStateHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {

        switch (kind) {

            default: {

                ObservedState state =
                    owner.fontState;

                if (state == null) {

                    throw ValueTypeNames.illegalState(

                        "Font resolution state is not set."

                    );
                }

                // The value read here is discarded; only the getValue call itself matters.
                state.getValue();

                return Unit.INSTANCE;
            }

            case 0: {

                ObservedState state =
                    owner.fontState;

                if (state == null) {

                    throw ValueTypeNames.illegalState(

                        "Font resolution state is not set."

                    );
                }

                state.getValue();

                return Unit.INSTANCE;
            }
        }
    }
}
