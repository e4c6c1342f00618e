/*
 * Singleton encoder whose class initializer builds a nine-level chain of appendClass and
 * appendIndex calls over FieldProperty around FieldPropertyValue(1) and passes it to finish.
 * encode throws the unexpectedValue exception for any obj and ignores context.
 */
package app.pager;

public final class EncoderSchemaDepth9 implements vg.ValueEncoder {
    public static final EncoderSchemaDepth9 INSTANCE = new EncoderSchemaDepth9();

    static {
        // All eight locals are FieldProperty.class and supply the inner appendClass levels; the
        // outermost level uses the class literal directly.
        Class<FieldProperty> type1 = FieldProperty.class;
        Class<FieldProperty> type2 = FieldProperty.class;
        Class<FieldProperty> type3 = FieldProperty.class;
        Class<FieldProperty> type4 = FieldProperty.class;
        Class<FieldProperty> type5 = FieldProperty.class;
        Class<FieldProperty> type6 = FieldProperty.class;
        Class<FieldProperty> type7 = FieldProperty.class;
        Class<FieldProperty> type8 = FieldProperty.class;
        // Evaluated from the inside out: appendClass(type1) on FieldPropertyValue(1), then
        // appendIndex(2), then appendClass(type2), continuing up to appendIndex(9) and the outer
        // appendClass.
        m3.StringFormatter.finish(m3.StringFormatter.appendClass(FieldProperty.class,
                m3.StringFormatter.appendIndex(9,
                m3.StringFormatter.appendClass(type8,
                m3.StringFormatter.appendIndex(8,
                m3.StringFormatter.appendClass(type7,
                m3.StringFormatter.appendIndex(7,
                m3.StringFormatter.appendClass(type6,
                m3.StringFormatter.appendIndex(6,
                m3.StringFormatter.appendClass(type5,
                m3.StringFormatter.appendIndex(5,
                m3.StringFormatter.appendClass(type4,
                m3.StringFormatter.appendIndex(4,
                m3.StringFormatter.appendClass(type3,
                m3.StringFormatter.appendIndex(3,
                m3.StringFormatter.appendClass(type2,
                m3.StringFormatter.appendIndex(2,
                m3.StringFormatter.appendClass(type1, new FieldPropertyValue(1)))))))))))))))))));
    }

    /**
     * Never returns normally.
     */
    @Override
    public final void encode(Object obj, Object context) {
        throw rh.HashCombiner.unexpectedValue(obj);
    }
}
