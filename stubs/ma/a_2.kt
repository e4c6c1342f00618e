package ma

// One-argument lambdas that R8 merged into one class under a shrunk name; kind 14 is a saver's restore half,
// handing the saved value to [first]'s restore.
class a_2(private val first: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any? = when (kind) {
        14 -> (first as widgetconfig.WidgetSavers.SettingsSaver).restore(saved!!)
        else -> throw IllegalArgumentException("lambda $kind")
    }
}
