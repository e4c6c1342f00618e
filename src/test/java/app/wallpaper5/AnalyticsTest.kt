package app.wallpaper5

import cyvinix.wallpaper.one4wall.One4WallApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * The app's one analytics class: nothing goes out until it is enabled; then a promotion's view
     * is logged once and each tap every time, and values are carried as their kinds allow.
     */
    @Test fun eventsGoOutOnceEnabledWithTheirValuesConverted() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        val analytics = app.analytics()
        assertSame(analytics, app.billingManager.analytics)
        analytics.logEvent("before", mapOf("n" to 1))
        analytics.enabled = true
        val offer = SaleOffer("7", OfferType.Sale50, "Half off", "", "", 0L, 1L, null)
        analytics.logPromotion(offer, false)
        analytics.logPromotion(offer, false)
        analytics.logPromotion(offer, true)
        analytics.logEvent("values", mapOf("n" to 1, "nan" to Double.NaN, "s" to "x".repeat(120), "none" to null))

        val promotion = "{promotion_id=7, promotion_name=Half off, promotion_type=special_offer}"
        assertEquals(
            listOf("view_promotion", "promotion_view", "select_promotion", "promotion_click").map { "$it $promotion" } +
                "values {n=1, s=${"x".repeat(100)}}",
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        )
    }
}
