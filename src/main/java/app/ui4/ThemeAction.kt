/*
 * Turns a click into one of four actions, chosen by the constructor used. Each constructor stores
 * a kind number and its arguments in untyped slots. invoke casts the slots back per kind, so a
 * constructor's slot order must match its branch or the cast fails at click time. The actions show
 * a dialog or run a callback, toggle a wallpaper flag, request an export, or save an accent
 * colour.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.wallpaper5.BatteryPlacement
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperCollection
import java.util.regex.Pattern
import cyvinix.wallpaper.one4wall.R

// Click handler shared by several screens; [kind] selects what it does.
internal class ThemeAction private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : () -> Unit {

    constructor(flag: Boolean, first: () -> Unit, second: MutableState<BatteryPlacement>, third: MutableState<Boolean>) :
            this(0, flag, first, second, third)

    /**
     * The parameter names differ from the slot order: the view model goes into slot third and the
     * dialog state into slot second, which is what branch 2 reads.
     */
    constructor(flag: Boolean, first: CreationController, third: WallpaperCatalogViewModel, second: MutableState<Boolean>) :
            this(2, flag, first, second, third)

    constructor(first: WallpaperCatalogViewModel, second: WallpaperCollection, third: Wallpaper, flag: Boolean) :
            this(1, flag, first, second, third)

    constructor(flag: Boolean, second: WallpaperCatalogViewModel, third: String, first: () -> Unit) :
            this(3, flag, first, second, third)

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val placement = second as MutableState<BatteryPlacement>
                @Suppress("UNCHECKED_CAST")
                val dialogShown = third as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val onClick = first as () -> Unit
                // The dialog opens when the placement's asset is "bear" or flag is set; the
                // callback runs only when both are false.
                if (placement.value.asset == "bear" || flag)
                    dialogShown.value = true
                else
                    onClick.invoke()
            }
            1 -> {
                val viewModel = first as WallpaperCatalogViewModel
                val collection = second as WallpaperCollection
                val wallpaper = third as Wallpaper
                // Passes the inverse of flag, so an action built with flag true sets the
                // wallpaper's flag to false, and the click toggles the value.
                viewModel.setFlag(collection.id, wallpaper.id, !flag)
            }
            2 -> {
                val controller = first as CreationController
                val viewModel = third as WallpaperCatalogViewModel
                @Suppress("UNCHECKED_CAST")
                val dialogShown = second as MutableState<Boolean>
                if (flag) controller.requestExport(onOpen = viewModel::open) else dialogShown.value = true
            }
            else -> {
                val viewModel = second as WallpaperCatalogViewModel
                val accent = third as String
                @Suppress("UNCHECKED_CAST")
                val onClick = first as () -> Unit
                if (flag) {
                    val has = viewModel.catalogState
                    val access = has.value.access
                    val requested = System.currentTimeMillis()
                    // Access is checked at the click time; when it is not valid, only a message is
                    // shown and nothing is saved.
                    if (!access.isValidAt(requested)) {
                        val t = R.string.accent_pro_required
                        viewModel.showMessage(viewModel.appContext.getString(t))
                    } else if (Pattern.compile("#[0-9a-fA-F]{6}").matcher(accent).matches()) {
                        viewModel.catalogPrefs.prefs.edit().putString("accent", accent).apply()
                        // Retries until no other write came between the read and the set, so
                        // fields changed meanwhile are kept and only accent is replaced.
                        while (true) {
                            val c = has.value
                            if (has.compareAndSet(c, c.copy(accent = accent))) break
                        }
                    }
                } else {
                    onClick.invoke()
                }
            }
        }
    }
}
