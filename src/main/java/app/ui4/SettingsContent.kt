/*
 * Lays out three settings rows: language, theme and notifications. The language and theme rows
 * only set their dialog flags to true. The notification row hands context and permissionLauncher
 * to viewModel.requestNotifications.
 */
package app.ui4

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R
import app.wallpaper4.LocaleUtils
import java.util.Locale

@Composable
fun SettingsContent(
    context: Context,
    focusTheme: String,
    showThemeDialog: MutableState<Boolean>,
    permissionLauncher: e.j_2,
    viewModel: WallpaperCatalogViewModel,
    showLanguageDialog: MutableState<Boolean>
) {
    val languageTitle = stringResource(R.string.app_language)
    val currentLanguage = LocaleUtils.getAppLanguage(context)
    // An empty language string from LocaleUtils selects the system-language label instead of a
    // locale name.
    val languageLabel = if (currentLanguage.isEmpty()) {
        stringResource(R.string.app_language_system)
    } else {
        // The language is named in its own language; for example, the tag "fr" displays as
        // "français".
        Locale.forLanguageTag(currentLanguage).getDisplayName(Locale.forLanguageTag(currentLanguage))
    }
    SettingRow(
        title = languageTitle,
        icon = Icons.Filled.Language,
        value = languageLabel,
        onClick = { showLanguageDialog.value = true }
    )

    // The theme row is highlighted only when focusTheme is exactly "theme"; any other value leaves
    // it plain.
    SettingResourceRow(
        title = localizedString("select_theme"),
        iconRes = R.drawable.ic_v4_theme,
        highlighted = focusTheme == "theme",
        onClick = { showThemeDialog.value = true }
    )

    // This is the only row marked opensExternally.
    SettingResourceRow(
        title = localizedString("allow_notifications"),
        iconRes = R.drawable.ic_v4_notifications,
        opensExternally = true,
        onClick = { viewModel.requestNotifications(context, permissionLauncher) }
    )
}
