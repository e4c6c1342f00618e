/*
 * Provides a shared consumer whose accept always throws the error HashCombiner.toError builds from
 * the first argument and ignores the second. Loading the class resolves a single-level PagerError
 * type with a ValidationRule.
 */
package app.pager;

import app.consumers.ThrowingConsumer;
import app.errors.HashCombiner;
import app.types.TypeTokens;

public final class ThrowingHandler42 implements ThrowingConsumer {
    public static final ThrowingHandler42 INSTANCE = new ThrowingHandler42();

    // Resolves the type description once, when the class is loaded.
    static {
        TypeTokens.resolve(TypeTokens.typeOf(PagerError.class, new ValidationRule(1)));
    }

    @Override
    public final void accept(Object value, Object extra) {
        throw HashCombiner.toError(value);
    }
}
