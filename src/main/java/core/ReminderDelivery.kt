package core

import androidx.work.ListenableWorker.Result
import app.wallpaper5.OfferType
import app.wallpaper5.ProfileSyncResult
import app.wallpaper5.PromotionReminder2
import app.wallpaper5.StreakReminderJob
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.data.PromotionReminderWorker
import cyvinix.wallpaper.one4wall.data.StreakReminderWorker

/** Runs the streak reminder job for the worker's owner and kind; its result is the worker's. */
fun deliverStreakReminder(
    application: One4WallApplication,
    sync: ProfileSyncResult,
    worker: StreakReminderWorker,
    owner: String,
    now: Long,
    kind: String,
): Result = StreakReminderJob(application, sync, worker, owner, now, kind).run()

/** Runs the promotion reminder for the worker's owner and offer at [now]; its result is the worker's. */
suspend fun deliverPromotionReminder(
    application: One4WallApplication,
    sync: ProfileSyncResult,
    owner: String,
    offer: OfferType,
    at: Long,
    worker: PromotionReminderWorker,
    now: Long,
): Result = PromotionReminder2(application, sync, owner, offer, at, worker, now).run()
