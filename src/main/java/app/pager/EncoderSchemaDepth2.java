/*
 * Singleton encoder whose class initializer builds a two-level chain (appendClass over
 * FieldPropertyValue(1), then appendIndex(2), then appendClass again) and hands it to finish;
 * encode always throws via unexpectedValue.
 */
package app.pager;

public final class EncoderSchemaDepth2 implements vg.ValueEncoder {
    public static final EncoderSchemaDepth2 INSTANCE = new EncoderSchemaDepth2();

    static {
        Class<FieldProperty> type1 = FieldProperty.class;
        m3.StringFormatter.finish(m3.StringFormatter.appendClass(FieldProperty.class, m3.StringFormatter.appendIndex(2, m3.StringFormatter.appendClass(type1, new FieldPropertyValue(1)))));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw rh.HashCombiner.unexpectedValue(obj);
    }
}
