/*
 * Picks one piece of dialog or screen content by a fixed case number, so one class can stand in
 * for many small composable lambdas, and the same object also acts as the save half of a
 * listSaver. The composable invoke draws nothing for cases 2 and 5 or for any number outside 0 to
 * 20. The saving invoke reads the first four state holders through value and stores the last four
 * fields as they are.
 */
package app.ui4

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper3.AccentIcon
import app.wallpaper3.CloseButtonIcon
import app.wallpaper3.SearchBarIcon
import cyvinix.wallpaper.one4wall.R
import state.SaveableState

/**
 * caseIndex is set once at construction, so each instance always renders the same branch.
 */
class DialogContentLambda(val caseIndex: Int) {
    /**
     * The first argument is ignored; only caseIndex is kept.
     */
    constructor(marker: Int, caseIndex: Int) : this(caseIndex)

    @Composable
    operator fun invoke() {
        // Several cases reuse helpers: 0 and 19 both show personalPaywall, and 18 shows only the
        // header that case 1 pairs with the large TrialFeatures.
        when (caseIndex) {
            0 -> personalPaywall()
            1 -> {
                planHeader()
                TrialFeatures(large = true)
            }
            2 -> {}
            // Cases 3, 4 and 20 label their icons through localizedString with a key, while cases
            // 6, 7 and 15 read string resources.
            3 -> Icon(CloseButtonIcon.imageVector(), contentDescription = localizedString("back"))
            4 -> Icon(SearchBarIcon.imageVector(), contentDescription = localizedString("close"))
            5 -> {}
            6 -> Icon(SearchBarIcon.imageVector(), contentDescription = stringResource(R.string.promotion_dismiss))
            7 -> Icon(SearchBarIcon.imageVector(), contentDescription = stringResource(R.string.promotion_dismiss), tint = e2.z_2.c)
            8 -> Text(stringResource(R.string.app_language))
            9 -> Text("One4Wall")
            10 -> Icon(notificationsNoneIcon(), contentDescription = null)
            11 -> Text(stringResource(R.string.trial_reminder_opt_in_title))
            12 -> Text(stringResource(R.string.trial_reminder_opt_in_body))
            13 -> Text(stringResource(R.string.destination_my_home))
            // The accent icon is fixed at 18 dp whatever its container allows.
            14 -> Icon(AccentIcon.imageVector(), contentDescription = null, modifier = Modifier.size(18.dp))
            15 -> Icon(SearchBarIcon.imageVector(), contentDescription = stringResource(R.string.gallery_close_preview), tint = e2.z_2.c)
            16 -> sku()
            17 -> PreviewDialog()
            18 -> planHeader()
            19 -> personalPaywall()
            20 -> Icon(CloseButtonIcon.imageVector(), contentDescription = localizedString("cancel"))
        }
    }

    // Save half of a listSaver: flattens the state into eight saveable entries
    operator fun invoke(scope: SaverScope, state: SaveableState): List<Any?> =
        listOf(
            state.first.value,
            state.second.value,
            state.third.value,
            state.fourth.value,
            state.fifth,
            state.sixth,
            state.seventh,
            state.eighth,
        )
}

/** WidgetScreens.cachedValue, moved here with the two halves of the listSaver it needs. */
object WidgetScreensSaver {
    /**
     * JvmField exposes cachedValue to Java as a plain static field with no getter.
     */
    @JvmField
    val cachedValue: com.google.android.gms.internal.firebase_auth_api.w_2 =
        u1.l_2.b(DialogContentLambda(21), ProjectionFunction(11))
}
