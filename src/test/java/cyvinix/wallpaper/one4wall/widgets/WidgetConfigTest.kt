package cyvinix.wallpaper.one4wall.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cyvinix.wallpaper.one4wall.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import widget.ColorScheme
import widget.FontFamily
import widget.WidgetHelper
import widget.WidgetKind
import androidx.lifecycle.Lifecycle
import app.wallpaper5.warmUpNativeGraphics
import app.ui4.LocalizedStrings
import cyvinix.wallpaper.one4wall.MainActivity
import catalogserver.CatalogServer
import app.ui4.finishedOnboarding
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithTag

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetConfigTest {
    init { warmUpNativeGraphics() }
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val host = shadowOf(AppWidgetManager.getInstance(app))

    /** A clock that the launcher places; its id. */
    private fun placeClock() = host.createWidget(DateWidgetProvider::class.java, R.layout.widget_canvas).also { id ->
        host.putWidgetInfo(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, DateWidgetProvider::class.java) })
    }

    /** The launcher's request to configure the widget [id]. */
    private fun configure(id: Int) = Intent(app, WidgetConfigActivity::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)

    @Test fun configurationSavesWhatTheNextRenderUsesAndHandsTheIdBack() {
        // The launcher places a clock widget and opens its configuration.
        val id = placeClock()
        // the app's stored theme (its own preferences, WidgetConfigActivity) is the screen's: Light, a near-white background
        app.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE).edit().putString("theme", "Light").commit()
        val scenario = ActivityScenario.launchActivityForResult<WidgetConfigActivity>(configure(id))
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val view = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
            val drawn = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
            val luminance = android.graphics.Color.luminance(drawn.getPixel(2, drawn.height / 2))
            assertEquals("background luminance $luminance", true, luminance > 0.5f)
            // the status bar's icons, over that background, are dark
            assertEquals(true, androidx.core.view.WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
        }
        val hour24 = !DateFormat.is24HourFormat(app)
        // The hour format first, then a palette: the style section redraws with the new hour format,
        // so the palette's pick keeps it.
        rule.onNodeWithTag("widget-toggle-" + LocalizedStrings.getLocalizedString(app, "widget_24_hour_format")).performScrollTo().performClick()
        rule.onNodeWithTag("widget-palette-row-" + app.getString(R.string.widget_palette_paper)).performScrollTo().performClick()
        // then the compact date, which keeps both
        rule.onNodeWithTag("widget-toggle-" + app.getString(R.string.widget_compact_date)).performScrollTo().performClick()
        // and the Medium weight
        rule.onNodeWithText(app.getString(R.string.widget_weight_medium)).performScrollTo().performClick()
        // A recreation keeps the choices (the saver's restore half, ProjectionFunction kind 11): they are saved as
        // they are made, so the saved ones are cleared first, and what comes back is the restore's
        rule.waitForIdle()
        app.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        scenario.recreate()
        rule.onNodeWithTag("widget-config-apply").performClick()
        rule.waitForIdle()

        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(id, scenario.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The widget is drawn on paper, in the hour format chosen, with the compact date.
        assertEquals(ColorScheme.Paper.cardColor, widgetBitmap(app, id).getPixel(1, 1))
        val amPm = SimpleDateFormat("a", Locale.getDefault()).format(Date())
        assertEquals(!hour24, drawnTexts(app, WidgetKind.Date, id).contains(amPm))
        assertEquals(true, drawnTexts(app, WidgetKind.Date, id).contains(SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(Date())))
        // Medium is drawn heavier than Regular, though the display face has no Medium file
        val settings = WidgetHelper.loadSettings(app, WidgetKind.Date, id)
        assertEquals(widget.FontWeight.Medium, settings.weight)
        val drawn = listOf(widget.FontWeight.Medium, widget.FontWeight.Regular).map { weight -> settings.copy(weight = weight)
            .let { WidgetHelper.renderWidget(app, it, android.util.SizeF(200f, 100f), widget.WidgetUpdater.createRenderer(app, WidgetKind.Date, it), 14f, false) } }
        assertEquals(false, drawn[0].sameAs(drawn[1]))

        // a second clock's configuration left with Back tells the launcher not to add it
        val left = ActivityScenario.launchActivityForResult<WidgetConfigActivity>(configure(placeClock()))
        left.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals(Activity.RESULT_CANCELED, left.result.resultCode)
    }

    /**
     * From the app's start: Settings, Widgets; meanwhile a clock is placed on the launcher and set to
     * paper there; back on the page, an hour format and then a palette change redraw it.
     */
    @Test fun settingsWidgetsPageRedrawsThePlacedWidgets() {
        finishedOnboarding()
        val server = CatalogServer.start()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithTag("nav-tab-Settings").performClick()
            rule.onNodeWithText(LocalizedStrings.getLocalizedString(app, "widget_settings")).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            // The trip to the launcher: the clock is placed and set to paper in its configuration.
            it.moveToState(Lifecycle.State.CREATED)
            val id = placeClock()
            ActivityScenario.launch<WidgetConfigActivity>(configure(id)).use {
                rule.onNodeWithTag("widget-palette-row-" + app.getString(R.string.widget_palette_paper)).performScrollTo().performClick()
                rule.waitForIdle()
            }
            // a second clock, set to the mono font in its own configuration
            val other = placeClock()
            WidgetHelper.saveSettings(app, WidgetKind.Date, other, WidgetHelper.loadSettings(app, WidgetKind.Date, other).copy(font = FontFamily.Mono))
            it.moveToState(Lifecycle.State.RESUMED)
            val hour24 = !DateFormat.is24HourFormat(app)
            rule.onNodeWithTag("widget-toggle-" + LocalizedStrings.getLocalizedString(app, "widget_24_hour_format")).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            assertEquals(ColorScheme.Paper.cardColor, widgetBitmap(app, id).getPixel(1, 1))
            assertEquals(hour24, WidgetHelper.loadSettings(app, WidgetKind.Date, id).hour24)
            // each clock takes the changed option and keeps its others
            assertEquals(hour24 to FontFamily.Mono, WidgetHelper.loadSettings(app, WidgetKind.Date, other).let { s -> s.hour24 to s.font })
            // settings are per widget: the first keeps the default font, the second the default palette
            assertEquals(FontFamily.Funnel, WidgetHelper.loadSettings(app, WidgetKind.Date, id).font)
            assertEquals(ColorScheme.Ink, WidgetHelper.loadSettings(app, WidgetKind.Date, other).palette)
            // Show date, off from the page: both clocks drop their date line
            val day = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(Date())
            assertEquals(true, drawnTexts(app, WidgetKind.Date, id).contains(day))
            rule.onNodeWithTag("widget-toggle-" + app.getString(R.string.widget_show_date)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            assertEquals(true, listOf(id, other).none { drawnTexts(app, WidgetKind.Date, it).contains(day) })
            val ink = "widget-palette-row-" + app.getString(R.string.widget_palette_ink)
            rule.onNodeWithTag("widget-palette-row").performScrollTo().performScrollToNode(hasTestTag(ink))
            rule.onNodeWithTag(ink).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            assertEquals(ColorScheme.Ink.cardColor, widgetBitmap(app, id).getPixel(1, 1))
        }
        server.stop()
    }
}
