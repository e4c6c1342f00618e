/*
 * Provides a shared consumer whose accept always throws the error HashCombiner.toError builds from
 * the first argument and ignores the second. Loading the class resolves a PagerError type nested
 * two levels deep through projection 2 around a ValidationRule.
 */
package app.pager;

import app.consumers.ThrowingConsumer;
import app.errors.HashCombiner;
import app.types.TypeTokens;

public final class ThrowingHandler62 implements ThrowingConsumer {
    public static final ThrowingHandler62 INSTANCE = new ThrowingHandler62();

    // Resolves the nested type description once, when the class is loaded.
    static {
        TypeTokens.resolve(TypeTokens.typeOf(PagerError.class, TypeTokens.projection(2, TypeTokens.typeOf(PagerError.class, new ValidationRule(1)))));
    }

    @Override
    public final void accept(Object value, Object extra) {
        throw HashCombiner.toError(value);
    }
}
