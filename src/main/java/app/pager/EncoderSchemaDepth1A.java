/*
 * Singleton encoder whose class initializer passes a single appendClass over FieldPropertyValue(1)
 * to finish; encode throws the exception that unexpectedValue builds from obj.
 */
package app.pager;

public final class EncoderSchemaDepth1A implements vg.ValueEncoder {
    public static final EncoderSchemaDepth1A INSTANCE = new EncoderSchemaDepth1A();

    static {
        m3.StringFormatter.finish(m3.StringFormatter.appendClass(FieldProperty.class, new FieldPropertyValue(1)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw rh.HashCombiner.unexpectedValue(obj);
    }
}
