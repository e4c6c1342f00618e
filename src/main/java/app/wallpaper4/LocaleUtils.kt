/*
 * Stores and reads the app's chosen language tag, where an empty tag means following the system
 * language. On API 33 and above the tag goes through the system LocaleManager. Below that it is
 * kept in a private "language" preferences file, and wrapContext applies it to contexts.
 */
package app.wallpaper4

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleUtils {
	/**
	 * The empty string stands for no override; setAppLanguage fails its require with
	 * IllegalArgumentException for any tag not in this list.
	 */
	val supportedLanguages: List<String> = listOf("", "en", "ar", "de", "es", "fr", "id", "it", "ja", "ko", "pl", "pt", "ru", "sr", "tr", "vi")

	fun setAppLanguage(context: Context, tag: String) {
		require(tag in supportedLanguages)
		if (Build.VERSION.SDK_INT >= 33) {
			val lm = context.getSystemService(LocaleManager::class.java)!!
			lm.applicationLocales = LocaleList.forLanguageTags(tag)
		} else {
			// commit writes synchronously, so a getAppLanguage or wrapContext call right after
			// sees the new tag.
			context.getSharedPreferences("language", Context.MODE_PRIVATE)
				.edit().putString("tag", tag).commit()

			val locales = if (tag.isEmpty()) {
				Resources.getSystem().configuration.locales
			} else {
				LocaleList.forLanguageTags(tag)
			}

			// Below API 33 the tag is applied by hand, first to the application resources and then
			// to the JVM default locale.
			val config = Configuration(context.applicationContext.resources.configuration)
			config.setLocales(locales)
			context.applicationContext.resources.updateConfiguration(config, context.resources.displayMetrics)
			Locale.setDefault(locales[0])
		}
	}

	fun getAppLanguage(context: Context): String {
		if (Build.VERSION.SDK_INT >= 33) {
			// applicationLocales may hold several tags, e.g. "fr,en"; only "fr" is returned, the
			// same single-tag form that is stored below API 33.
			return context.getSystemService(LocaleManager::class.java)!!
				.applicationLocales
				.toLanguageTags()
				.substringBefore(',')
		}
		return context.getSharedPreferences("language", Context.MODE_PRIVATE)
			.getString("tag", "") ?: ""
	}

	// Below API 33, returns a context that uses the stored language, if one is set.
	fun wrapContext(context: Context): Context {
		if (Build.VERSION.SDK_INT >= 33) return context
		val tag = getAppLanguage(context)
		if (tag.isEmpty()) return context
		val config = android.content.res.Configuration(context.resources.configuration)
		config.setLocales(LocaleList.forLanguageTags(tag))
		return context.createConfigurationContext(config)
	}
}
