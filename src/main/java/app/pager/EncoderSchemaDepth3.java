/*
 * Singleton encoder whose class initializer wraps FieldPropertyValue(1) in alternating appendClass
 * and appendIndex calls, with indices 2 and then 3, giving three FieldProperty class levels before
 * finish. encode throws the unexpectedValue exception for every obj.
 */
package app.pager;

public final class EncoderSchemaDepth3 implements vg.ValueEncoder {
    public static final EncoderSchemaDepth3 INSTANCE = new EncoderSchemaDepth3();

    static {
        Class<FieldProperty> type1 = FieldProperty.class;
        Class<FieldProperty> type2 = FieldProperty.class;
        m3.StringFormatter.finish(m3.StringFormatter.appendClass(FieldProperty.class, m3.StringFormatter.appendIndex(3, m3.StringFormatter.appendClass(type2, m3.StringFormatter.appendIndex(2, m3.StringFormatter.appendClass(type1, new FieldPropertyValue(1)))))));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw rh.HashCombiner.unexpectedValue(obj);
    }
}
