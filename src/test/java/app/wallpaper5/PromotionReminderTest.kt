package app.wallpaper5

import access.AccessStatus
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.data.PromotionReminderWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import app.wallpaper3.PromotionLoader
import app.ui4.useBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PromotionReminderTest {
    private val day = 24 * 60 * 60 * 1000L

    /** The sales come 14, 45 and 90 days after the last open, the winback 30 days after the later of churn and the last winback. */
    @Test fun remindersFollowTheLastOpenAndTheChurn() {
        assertEquals(emptyList<PromotionReminder>(), PromotionHistory(0L, true, 0L, 0L, null).buildReminders())
        assertEquals(
            listOf(PromotionReminder(OfferType.Sale20, 1 + 14 * day), PromotionReminder(OfferType.Sale50, 1 + 45 * day),
                PromotionReminder(OfferType.Sale70, 1 + 90 * day), PromotionReminder(OfferType.Winback, 5 * day + 30 * day)),
            PromotionHistory(1L, true, 2 * day, 5 * day, null).buildReminders()
        )
    }

    /**
     * Fourteen days away: the promotion manager plans the 20 % sale, the worker posts it on the
     * promotions channel, and its tap reaches MainActivity, which opens the offer.
     */
    @Test fun theSaleReminderIsPostedAndItsTapOpensTheOffer() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { app.promoManager.synced.value != null }
        val owner = app.billingManager.state.value.access.owner!!
        // an open now plans the sale 14 days on; a later history plans anew in its place (PromoManager's REPLACE), not keeping the older plan
        app.promoManager.saveHistory(owner, PromotionHistory(System.currentTimeMillis(), false, 0L, 0L, null))
        app.promoManager.refresh()
        val planned = WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall_promotions").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, planned.state)
        // its delay is the 14 days in milliseconds (PromoManager's setInitialDelay)
        assertTrue("delay ${planned.initialDelayMillis}", planned.initialDelayMillis in 14 * day - 60_000L..14 * day)
        val lastOpen = System.currentTimeMillis() - 14 * day - 60_000L
        app.promoManager.saveHistory(owner, PromotionHistory(lastOpen, false, 0L, 0L, null))
        app.promoManager.refresh()
        assertNotEquals(planned.id, WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall_promotions").get().single().id)

        val system = app.getSystemService(NotificationManager::class.java)!!
        idleUntil { shadowOf(system).getNotification(4028) != null }
        val notification = shadowOf(system).getNotification(4028)
        assertEquals("promotions", notification.channelId)
        assertEquals("Special offers", system.getNotificationChannel("promotions").name)
        // its channel is made at the default importance (PromotionReminder2)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, system.getNotificationChannel("promotions").importance)
        assertEquals("Special offer", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Come back: a special Pro offer is waiting for you.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // it is removed on tap (PromotionReminder2's setAutoCancel)
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("one4wall.OPEN_PROMOTION", tap.action)
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // the reminder of another owner (one signed out since) opens no offer for the current one
        controller.newIntent(Intent(tap).putExtra("promotion_owner", "$owner-other"))
        idleUntil { app.getIntentHandler().promotion.value == null }
        assertEquals(null, controller.get().viewModel.pendingPromotion.value)
        controller.newIntent(tap)
        idleUntil { controller.get().viewModel.pendingPromotion.value != null }
        assertEquals(PendingPromotion(owner, OfferType.Sale20, null), controller.get().viewModel.pendingPromotion.value)
        // a later reminder's tap carries its own offer (request code 4028 with FLAG_UPDATE_CURRENT): the 50 % sale 45 days on
        app.promoManager.saveHistory(owner, PromotionHistory(System.currentTimeMillis() - 45 * day - 60_000L, false, 0L, 0L, null))
        system.cancel(4028)
        app.promoManager.refresh()
        idleUntil { shadowOf(system).getNotification(4028) != null }
        assertEquals("Sale50", shadowOf(shadowOf(system).getNotification(4028).contentIntent).savedIntent.getStringExtra("promotion_offer"))
        // Pro drops the plan and takes down the sale notice that it posted
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.NORMAL, Date(System.currentTimeMillis() + 30 * day))
        idleUntil { shadowOf(system).getNotification(4028) == null }
    }

    /**
     * A cold start's open is kept once the account is ready, also when the backend holds that past the open's 700 ms wait,
     * and after the sale that the earlier open (14 days and an hour ago) started is read.
     */
    @Test fun aColdStartsOpenIsKept() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        val earlier = System.currentTimeMillis() - 14 * day - 3_600_000L
        app.getSharedPreferences("one4wall_promotions", 0).edit().putString("u1", PromotionHistory(earlier, false, 0L, 0L, null).toJson().toString()).commit()
        val backend = useBackend(backendserver.BackendServer.start())
        try {
            Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
            synchronized(backend) {
                Robolectric.buildActivity(MainActivity::class.java).setup()
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700))
                assertEquals(false, app.billingManager.state.value.ready)
            }
            idleUntil { app.promoManager.synced.value == "u1" }
            idleUntil { PromotionLoader.loadPromotion(app, "u1").lastOpen != earlier }
            assertEquals(OfferType.Sale20, app.promoManager.sale.value?.offer)
        } finally {
            com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
            backend.stop()
        }
    }

    /**
     * After a reboot the system starts only the application and the due worker: with the owner's
     * history and plan stored, and no screen to bring the account up, the worker still posts.
     */
    @Test fun theWorkerAloneInItsProcessPostsTheSale() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val owner = app.billingManager.guestOwner
        val at = System.currentTimeMillis() - 60_000L
        // the promotions' store as an earlier process left it: the promotions' manager is first made by the worker
        app.getSharedPreferences("one4wall_promotions", 0).edit().putString(owner, PromotionHistory(at - 14 * day, false, 0L, 0L, null).toJson().toString())
            .putString("reminder_scheduled", "$owner:Sale20:$at").apply()
        WorkManager.getInstance(app).enqueueUniqueWork("one4wall_promotions", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<PromotionReminderWorker>().setInputData(workDataOf("owner" to owner, "offer" to "Sale20", "at" to at)).build())
        val system = app.getSystemService(NotificationManager::class.java)!!
        idleUntil { shadowOf(system).getNotification(4028) != null }
    }

    /** A Pro user is offered no sale: the plan is dropped once the account is Pro. */
    @Test fun aProUserGetsNoSaleReminder() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { app.promoManager.synced.value != null }
        val owner = app.billingManager.state.value.access.owner!!
        app.promoManager.saveHistory(owner, PromotionHistory(System.currentTimeMillis() - 10 * day, false, 0L, 0L, null))
        app.promoManager.refresh()
        val work = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("one4wall_promotions").get().single().state)
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.NORMAL, Date(System.currentTimeMillis() + 30 * day))
        idleUntil { app.billingManager.state.value.access.status == AccessStatus.ConfirmedPro }
        idleUntil { work.getWorkInfosForUniqueWork("one4wall_promotions").get().single().state == WorkInfo.State.CANCELLED }
        // having been a subscriber is kept: a later lapse is what plans the winback
        assertTrue(PromotionLoader.loadPromotion(app, owner).wasSubscriber)
    }
}
