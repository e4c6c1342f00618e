/*
 * Provides a shared consumer whose accept always throws the error HashCombiner.toError builds from
 * the first argument and ignores the second. Loading the class resolves a PagerError type nested
 * five levels deep, through projections 5, 4, 3 and 2, around a ValidationRule.
 */
package app.pager;

import app.consumers.ThrowingConsumer;
import app.errors.HashCombiner;
import app.types.TypeTokens;

public final class ThrowingHandler72 implements ThrowingConsumer {
    public static final ThrowingHandler72 INSTANCE = new ThrowingHandler72();

    // Resolves the nested type description once, when the class is loaded.
    static {
        TypeTokens.resolve(TypeTokens.typeOf(PagerError.class, TypeTokens.projection(5, TypeTokens.typeOf(PagerError.class, TypeTokens.projection(4, TypeTokens.typeOf(PagerError.class, TypeTokens.projection(3, TypeTokens.typeOf(PagerError.class, TypeTokens.projection(2, TypeTokens.typeOf(PagerError.class, new ValidationRule(1)))))))))));
    }

    @Override
    public final void accept(Object value, Object extra) {
        throw HashCombiner.toError(value);
    }
}
