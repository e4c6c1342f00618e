package a0

import androidx.compose.runtime.saveable.SaverScope

// Two-argument lambdas that R8 merged into one class under a shrunk name; kind 20 is a saver's save half,
// handing the value to [first]'s save.
class e3_2(private val first: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? = when (kind) {
        20 -> (first as widgetconfig.WidgetSavers.SettingsSaver).save(value)
        else -> throw IllegalArgumentException("lambda $kind")
    }
}
