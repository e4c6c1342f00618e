package app.wallpaper5

import android.Manifest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import access.TrialReminder as TrialRecord

@RunWith(RobolectricTestRunner::class)
class TrialReminderTest {
    private val hour = 60 * 60 * 1000L

    /** A trial is worth a reminder only for a known product while 36 hours or more are left. */
    @Test fun aReminderIsDueUntil36HoursBeforeTheTrialEnds() {
        val expiry = 1_000_000_000L
        assertTrue(TrialRecord("owner", "sub_yearly", expiry).isReminderDue(expiry - 36 * hour))
        assertFalse(TrialRecord("owner", "sub_yearly", expiry).isReminderDue(expiry - 36 * hour + 1))
        assertFalse(TrialRecord("owner", "credits_small", expiry).isReminderDue(0))
        assertFalse(TrialRecord(" ", "sub_yearly", expiry).isReminderDue(0))
    }

    /**
     * A trial granted through billing is offered a reminder; once enabled, the reminder work is
     * queued 48 hours before the trial ends.
     */
    @Test fun anEnabledReminderIsScheduled48HoursBeforeTheTrialEnds() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val billing = app.billingManager
        billing.onAccountChanged(null, false)
        billing.refresh(false)
        val reminder = app.trialReminder
        val expiry = System.currentTimeMillis() + 72 * hour
        idleUntil { billing.state.value.ready }
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.TRIAL, Date(expiry))
        idleUntil { reminder.state.value.trial != null }

        val offered = reminder.state.value
        assertEquals(TrialRecord(billing.state.value.access.owner!!, "sub_yearly", expiry), offered.trial)
        assertTrue(offered.ask)
        assertNull(work(app))

        reminder.setReminderEnabled(offered.trial!!, true)
        val delay = work(app)!!.initialDelayMillis
        assertTrue("delay $delay", delay in 24 * hour - 60_000..24 * hour)
        assertFalse(reminder.state.value.ask)
    }

    private fun work(app: One4WallApplication): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall-trial-end-reminder").get()
            .firstOrNull { it.state == WorkInfo.State.ENQUEUED }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }
}
