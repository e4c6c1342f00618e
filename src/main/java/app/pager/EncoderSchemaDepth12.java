/*
 * Singleton encoder whose class initializer builds a nested chain of appendClass and appendIndex
 * calls over FieldProperty, with indices 2 to 12, around FieldPropertyValue(1), and then passes
 * the result to finish. The encode method writes nothing: it throws whatever unexpectedValue
 * builds from obj.
 */
package app.pager;

public final class EncoderSchemaDepth12 implements vg.ValueEncoder {
    /**
     * The shared instance is created before the static block runs, because static initializers
     * execute in textual order.
     */
    public static final EncoderSchemaDepth12 INSTANCE = new EncoderSchemaDepth12();

    static {
        // All eleven locals hold FieldProperty.class, and each one feeds one inner appendClass
        // level of the chain below.
        Class<FieldProperty> type1 = FieldProperty.class;
        Class<FieldProperty> type2 = FieldProperty.class;
        Class<FieldProperty> type3 = FieldProperty.class;
        Class<FieldProperty> type4 = FieldProperty.class;
        Class<FieldProperty> type5 = FieldProperty.class;
        Class<FieldProperty> type6 = FieldProperty.class;
        Class<FieldProperty> type7 = FieldProperty.class;
        Class<FieldProperty> type8 = FieldProperty.class;
        Class<FieldProperty> type9 = FieldProperty.class;
        Class<FieldProperty> type10 = FieldProperty.class;
        Class<FieldProperty> type11 = FieldProperty.class;
        // Evaluation runs from the innermost call outward: FieldPropertyValue(1) gets
        // appendClass(type1), then appendIndex(2), and so on up to appendIndex(12) and a final
        // appendClass, which gives twelve class levels.
        m3.StringFormatter.finish(m3.StringFormatter.appendClass(FieldProperty.class,
                m3.StringFormatter.appendIndex(12,
                m3.StringFormatter.appendClass(type11,
                m3.StringFormatter.appendIndex(11,
                m3.StringFormatter.appendClass(type10,
                m3.StringFormatter.appendIndex(10,
                m3.StringFormatter.appendClass(type9,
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
                m3.StringFormatter.appendClass(type1, new FieldPropertyValue(1)))))))))))))))))))))))));
    }

    /**
     * Every call throws, for any obj, and context is never read.
     */
    @Override
    public final void encode(Object obj, Object context) {
        throw rh.HashCombiner.unexpectedValue(obj);
    }
}
