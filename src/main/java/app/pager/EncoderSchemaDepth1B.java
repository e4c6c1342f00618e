/*
 * Singleton encoder; its class initializer applies one appendClass to FieldPropertyValue(1) and
 * calls finish, and encode always throws via unexpectedValue.
 */
package app.pager;

public final class EncoderSchemaDepth1B implements vg.ValueEncoder {
    public static final EncoderSchemaDepth1B INSTANCE = new EncoderSchemaDepth1B();

    static {
        m3.StringFormatter.finish(m3.StringFormatter.appendClass(FieldProperty.class, new FieldPropertyValue(1)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw rh.HashCombiner.unexpectedValue(obj);
    }
}
