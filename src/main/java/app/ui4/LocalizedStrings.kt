package app.ui4

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object LocalizedStrings {
	/**
	 * Keys are lowercased with Locale.ROOT, other characters become '_', and "v4_" is prefixed:
	 * "Save Image" looks up v4_save_image.
	 */
	private val nonKeyCharPattern = Regex("[^a-z0-9_]")
	
	// Resource ids looked up by key; 0 means no string resource exists.
	private val identifierCache = ConcurrentHashMap<String, Int>()
	
	fun getLocalizedString(c: Context, key: String, vararg replacements: Pair<String, String>): String {
		val resourceIdentifier = identifierCache[key] ?: run {
			val calculatedId = c.resources.getIdentifier(
				"v4_" + nonKeyCharPattern.replace(key.lowercase(Locale.ROOT), "_"),
				"string",
				c.packageName
			)
			// If another thread stored first, its value is kept. Misses are cached as 0, so they
			// are not looked up again.
			identifierCache.putIfAbsent(key, calculatedId) ?: calculatedId
		}
		
		// Without a resource, the key is shown with '_' as spaces: "no_results" becomes "no
		// results".
		var localized = if (resourceIdentifier != 0) c.getString(resourceIdentifier) else key.replace('_', ' ')
		// Placeholders are {{name}}. Pairs apply in order, so a later pair can also replace text
		// inserted by an earlier one.
		replacements.forEach { localized = localized.replace("{{${it.first}}}", it.second) }
		return localized
	}
	
	@Composable
	@ReadOnlyComposable
	@NonRestartableComposable
	fun localizedString(key: String, vararg replacements: Pair<String, String>): String {
		// Read so that configuration changes refresh the text.
		LocalConfiguration.current
		return getLocalizedString(
			LocalContext.current,
			key,
			*replacements
		)
	}

	/** [localizedString] for lowered callers, which hand in their composer. */
	@JvmStatic
	fun text(key: String, replacements: Array<out Pair<*, *>>, composer: h1.h0_2): String {
		composer.j(LocalConfiguration)
		val pairs = replacements.map { it.first.toString() to it.second.toString() }.toTypedArray()
		return getLocalizedString(composer.j(LocalContext) as Context, key, *pairs)
	}

	/**
	 * [text] under the name that HomeScreenLambda calls it by; a model card's Java code hands its
	 * replacements as base.KeyValuePair.
	 */
	@JvmStatic
	fun get(key: String, replacements: Array<out Any?>, composer: app.dispatch2.Composer): String =
		text(key, replacements.map { if (it is base.KeyValuePair) it.first to it.second else it as Pair<*, *> }.toTypedArray(), composer as h1.h0_2)

	/** [get] under the name that BrowseItemContent calls it by. */
	@JvmStatic
	fun resolve(key: String, replacements: Array<out Any?>, composer: app.dispatch2.Composer): String = get(key, replacements, composer)

	/** [text] under the name that the settings rows (app.onboarding.SettingsContent) call it by. */
	@JvmStatic
	fun string(key: String, replacements: Array<out Pair<*, *>>, composer: h1.h0_2): String = text(key, replacements, composer)

	/** [localizedString] as lowered Java code calls it, with the wrapping composer. */
	@JvmStatic
	fun localizedString(key: String, replacements: Array<out Pair<*, *>>, composer: h1.h0_2): String = text(key, replacements, composer)
}
