package app.wallpaper5

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.text.DateFormat
import java.util.Date
import access.TrialReminder as TrialRecord

@RunWith(RobolectricTestRunner::class)
class TrialReminderTest {
    private val hour = 60 * 60 * 1000L

    /** WorkManager is a process singleton: bind it to this test's application. */
    @Before fun bindWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        if (WorkManagerImpl.getInstance()?.applicationContext !== app.applicationContext)
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    }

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
        val planned = work(app)!!
        val delay = planned.initialDelayMillis
        assertTrue("delay $delay", delay in 24 * hour - 60_000..24 * hour)
        // it runs only with a network
        assertEquals(androidx.work.NetworkType.CONNECTED, planned.constraints.requiredNetworkType)
        assertFalse(reminder.state.value.ask)
    }

    /**
     * A trial ending in 40 hours is reminded at once: the worker posts the reminder on its channel,
     * and a tap opens the store's subscription page for the trial's product.
     */
    @Test fun theWorkerPostsTheReminderThatOpensTheSubscriptionPage() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        goOnline(app)
        val billing = app.billingManager
        billing.onAccountChanged(null, false)
        billing.refresh(false)
        val expiry = System.currentTimeMillis() + 40 * hour
        idleUntil { billing.state.value.ready }
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.TRIAL, Date(expiry))
        idleUntil { app.trialReminder.state.value.trial != null }
        app.trialReminder.setReminderEnabled(app.trialReminder.state.value.trial!!, true)
        val system = app.getSystemService(NotificationManager::class.java)!!
        val manager = shadowOf(system)
        idleUntil { manager.getNotification(7348) != null }

        val notification = manager.getNotification(7348)
        assertEquals("trial_end_reminders", notification.channelId)
        assertEquals("Trial reminders", system.getNotificationChannel("trial_end_reminders").name)
        // its channel is made at the default importance (TrialNotifications)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, system.getNotificationChannel("trial_end_reminders").importance)
        assertEquals("Your free trial ends soon", notification.extras.getString(Notification.EXTRA_TITLE))
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(expiry))
        assertEquals("Your Pro trial ends on $date. Cancel before then if you don't want to be charged.",
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=sub_yearly&package=${app.packageName}", tap.dataString)
        // its one action, "Manage subscription", opens the same page; the reminder times out when the trial ends (TrialNotifications)
        assertEquals(1, notification.actions?.size)
        assertEquals("Manage subscription", notification.actions[0].title.toString())
        assertEquals(tap.dataString, shadowOf(notification.actions[0].actionIntent).savedIntent.dataString)
        val left = expiry - System.currentTimeMillis()
        assertTrue("timeout ${notification.timeoutAfter}, left $left", notification.timeoutAfter in left..left + 60_000L)
        // it is removed on tap (setAutoCancel)
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertTrue(app.getSharedPreferences("one4wall_trial_reminder", 0).getBoolean("delivered:${app.trialReminder.state.value.trial!!.hash()}", false))
        // turned off, the shown reminder is taken away (TrialReminder's sync)
        app.trialReminder.setReminderEnabled(app.trialReminder.state.value.trial!!, false)
        assertNull(manager.getNotification(7348))
    }

    /**
     * After a reboot the system starts only the application and the due worker: with the trial in
     * billing and its reminder enabled and planned, and no screen to bring the account up, the
     * worker still posts.
     */
    @Test fun theWorkerAloneInItsProcessPostsTheReminder() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val expiry = System.currentTimeMillis() + 40 * hour
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.TRIAL, Date(expiry))
        val owner = app.billingManager.guestOwner
        app.billingManager.prefs.edit().putString("billing_id:$owner", Purchases.sharedInstance.appUserID).apply()
        val key = TrialRecord(owner, "sub_yearly", expiry).hash()
        app.getSharedPreferences("one4wall_trial_reminder", 0).edit().putString("active_owner", owner)
            .putBoolean("enabled:$key", true).putString("scheduled", key).apply()
        WorkManager.getInstance(app).enqueueUniqueWork("one4wall-trial-end-reminder", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<TrialReminderWorker>()
                .setInputData(workDataOf("owner" to owner, "product" to "sub_yearly", "expiry" to expiry)).build())
        idleUntil { shadowOf(app.getSystemService(NotificationManager::class.java)!!).getNotification(7348) != null }
    }

    private fun goOnline(app: One4WallApplication) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    }

    private fun work(app: One4WallApplication): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall-trial-end-reminder").get()
            .firstOrNull { it.state == WorkInfo.State.ENQUEUED }
}
