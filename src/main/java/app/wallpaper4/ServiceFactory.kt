/*
 * Builds the application's shared services, one object per invocation, chosen by index. Several
 * branches read other services from the application (okHttpClient, billingManager, adManager,
 * analyticsTracker), so those must be obtainable when a dependent one is built. The default branch
 * builds the OkHttpClient with timeouts, a connection pool, an HTTP disk cache and a cache-control
 * network interceptor.
 */
package app.wallpaper4

import android.content.Context
import android.os.StatFs
import app.wallpaper5.AdManager
import app.wallpaper5.AnalyticsTracker
import app.wallpaper5.BillingManager
import app.wallpaper5.CacheControlInterceptor
import app.wallpaper5.CollectionStore
import app.wallpaper5.ExperimentGate
import app.wallpaper5.GenerationRepository
import app.wallpaper5.IdSet
import app.wallpaper5.PushInitializer
import app.wallpaper5.RewardUnlockManager
import app.wallpaper5.StreakRepository
import app.wallpaper5.TrialReminder
import app.wallpaper5.WallpaperRenderer
import app.wallpaper5.WelcomeGiftClaim
import fo.d_2
import java.io.File
import java.util.concurrent.TimeUnit
import ma.h_2
import mh.e_2
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import cyvinix.wallpaper.one4wall.One4WallApplication
import app.bitmap.a_2
import so.p_2

/**
 * index picks the service; any value outside 0 to 13 yields the OkHttpClient.
 */
class ServiceFactory(private val application: One4WallApplication, private val index: Int) : () -> Any {
	override fun invoke(): Any = when (index) {
		0 -> PushInitializer(application)
		1 -> BillingManager(application, application.okHttpClient)
		2 -> TrialReminder(application, application.billingManager)
		3 -> GenerationRepository(application, application.billingManager, application.okHttpClient)
		4 -> StreakRepository(application, application.billingManager)
		5 -> a_2(application).apply { b = 0.3 }.a()
		6 -> {
			// Image disk cache in cacheDir/images
			val fileSystem = p_2.a
			val cleanupDispatcher = d_2.c
			val directory = e_2.l(application.cacheDir.resolve("images"))
			val maxSize = if (0.0 > 0.0) {
				try {
					val stats = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
					(0.0 * stats.blockCountLong * stats.blockSizeLong).toLong().coerceIn(10485760L, 262144000L)
				} catch (e: Exception) {
					10485760L
				}
			} else {
				// 167772160 bytes is 160 MiB.
				167772160L
			}
			h_2(maxSize, fileSystem, directory, cleanupDispatcher)
		}
		7 -> AdManager(application)
		8 -> RewardUnlockManager(application, application.billingManager, application.adManager)
		9 -> WallpaperRenderer(application, application.okHttpClient)
		10 -> IdSet(application)
		11 -> AnalyticsTracker(application)
		12 -> WelcomeGiftClaim(application)
		// Onboarding experiment state lives in its own preferences file. The logging callback
		// forwards events to analyticsTracker, casting the untyped name to String and the fields
		// to a map.
		13 -> ExperimentGate(
			CollectionStore(application.getSharedPreferences("one4wall_onboarding_experiment", Context.MODE_PRIVATE)),
			{ name: Any?, fields: Any? -> application.analyticsTracker.logEvent(name as String, fields as Map<String, Any?>) }
		)
		else -> OkHttpClient.Builder().apply {
			connectTimeout(15, TimeUnit.SECONDS)
			readTimeout(35, TimeUnit.SECONDS)
			// callTimeout caps the whole call at 60 seconds, on top of the separate connect and
			// read limits.
			callTimeout(60, TimeUnit.SECONDS)
			// Keeps up to 16 idle connections, each for at most 5 minutes.
			connectionPool(ConnectionPool(16, 5, TimeUnit.MINUTES))
			// The 10 MiB (10485760 bytes) HTTP cache is added only when cacheDir is non-null.
			application.cacheDir?.let { cache(Cache(File(it, "http"), 10485760L)) }
			addNetworkInterceptor(CacheControlInterceptor())
			dispatcher(Dispatcher().apply {
				maxRequests = 64
				// Raises OkHttp's default of 5 requests per host to 20 and keeps 64 in total.
				maxRequestsPerHost = 20
			})
		}.build()
	}
}
