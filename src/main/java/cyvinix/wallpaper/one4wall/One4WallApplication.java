package cyvinix.wallpaper.one4wall;

import ag.SetUtils;

import com.onesignal.OneSignal;
import com.onesignal.t3_2;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import di.TaskManager;

import j4.AppComponent;

import java.util.LinkedHashSet;
import java.util.Set;

import cyvinix.wallpaper.one4wall.datasource.worker.SyncUserTask;

import q5.ConfigurationProvider;
import q5.Constraints;
import q5.Data;
import q5.OneTimeRequestBuilder;
import q5.RequestBuilder;
import q5.WorkRequest;

import vh.BaseApplication;
import vh.DebugTree;

import yj.LogRegistry;
import yj.Logging;

import z5.WorkSpec;

/**
 * Application entry point. On each process start it queues the user sync task, then sets up
 * RevenueCat, OneSignal and logging.
 */
public final class One4WallApplication extends BaseApplication implements ConfigurationProvider {
    public AppComponent appComponent;
    public TaskManager oneTimeTaskManager;
    public PurchasesConfiguration purchaseConfig;

    @Override
    public final void onCreate() {
        // Must come first: the base injects the fields read below.
        super.onCreate();

        // Sync user data task
        Set triggers = SetUtils.toSet(new LinkedHashSet<>());
        Constraints constraints = new Constraints(2, false, false, false, false, -1L, -1L, triggers);
        Data input = Data.EMPTY;
        RequestBuilder builder = new OneTimeRequestBuilder(SyncUserTask.class);
        // The tag equals the unique work name passed to enqueue, so one string identifies the task
        // in both places.
        builder.tags.add("sync-user-task");
        WorkSpec workSpec = builder.workSpec;
        // The sync task receives no input data.
        workSpec.input = input;
        workSpec.constraints = constraints;
        WorkRequest request = builder.build();
        oneTimeTaskManager.scheduler.enqueue(request, "sync-user-task");
        // Configure RevenueCat
        Purchases.Companion.configure(purchaseConfig);

        // Initialize OneSignal
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        LogRegistry logRegistry = Logging.registry;
        logRegistry.plant(DebugTree.INSTANCE);
        Purchases.Companion.setLogLevel(LogLevel.ERROR);
        OneSignal.f = OneSignal.g = t3_2.NONE;
        logRegistry.plant(DebugTree.INSTANCE);

        // Home-screen widgets: redraw on screen-on and clock changes, draw them now and start the
        // minute tick.
        widget.WidgetTickAlarm.INSTANCE.registerTickReceiver(this);
        widget.WidgetTickAlarm.INSTANCE.refreshWidgets(this, true, false);
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().setWorkerFactory(appComponent.workerFactory).build();
    }

    // ── Background services (remote config, push, intent handling), each built on first use ──
    private app.wallpaper5.RemoteConfigManager remoteConfig;
    private app.wallpaper5.PushInitializer pushInitializer;
    private final app.wallpaper5.IntentHandler intentHandler = new app.wallpaper5.IntentHandler();

    public final synchronized app.wallpaper5.RemoteConfigManager getRemoteConfig() {
        if (remoteConfig == null) remoteConfig = new app.wallpaper5.RemoteConfigManager();
        return remoteConfig;
    }

    public final synchronized app.wallpaper5.PushInitializer getPushInitializer() {
        if (pushInitializer == null) pushInitializer = new app.wallpaper5.PushInitializer(this);
        return pushInitializer;
    }

    public final app.wallpaper5.IntentHandler getIntentHandler() {
        return intentHandler;
    }

    private okhttp3.OkHttpClient sharedHttpClient;

    /** The shared HTTP client; catalog requests go where the catalog setting points them. */
    public final synchronized okhttp3.OkHttpClient httpClient() {
        if (sharedHttpClient == null) {
            sharedHttpClient = new okhttp3.OkHttpClient.Builder()
                    .addInterceptor(new app.wallpaper5.CatalogHostInterceptor(this))
                    .build();
        }
        return sharedHttpClient;
    }

    /** The shared HTTP client, as Kotlin callers name it. */
    public final okhttp3.OkHttpClient getOkHttpClient() {
        return httpClient();
    }

    private app.wallpaper5.IdSet idSet;

    /** The ids the user has hidden (ServiceFactory index 10). */
    public final synchronized app.wallpaper5.IdSet getIdSet() {
        if (idSet == null) idSet = new app.wallpaper5.IdSet(this);
        return idSet;
    }

    // ── Account and access: billing state, trial reminder, local unlocks, each built on first use ──
    private app.wallpaper5.BillingManager billingManager;
    private app.wallpaper5.TrialReminder trialReminder;
    private app.wallpaper5.AnalyticsTracker analytics;
    private app.wallpaper5.Session session;
    private app.wallpaper5.WelcomeGiftClaim giftClaim;

    public final synchronized app.wallpaper5.BillingManager getBillingManager() {
        if (billingManager == null) billingManager = new app.wallpaper5.BillingManager(this, httpClient());
        return billingManager;
    }

    public final app.wallpaper5.BillingManager getBilling() {
        return getBillingManager();
    }

    public final app.wallpaper5.BillingManager getUserRepository() {
        return getBillingManager();
    }

    public final app.wallpaper5.AppContainer appContainer() {
        return new app.wallpaper5.AppContainer(getBillingManager());
    }

    private app.wallpaper5.PromoManager promoManager;

    /** The promotions: the sale sheet's pending one, and the reminders that follow the account and the app's opens. */
    public final synchronized app.wallpaper5.PromoManager getPromoManager() {
        if (promoManager == null) promoManager = new app.wallpaper5.PromoManager(this);
        return promoManager;
    }

    private app.wallpaper5.StreakRepository streakRepository;

    /** The daily streak: it follows the account and plans the streak reminder (ServiceFactory index 4). */
    public final synchronized app.wallpaper5.StreakRepository getStreakRepository() {
        if (streakRepository == null) streakRepository = new app.wallpaper5.StreakRepository(this, getBillingManager());
        return streakRepository;
    }

    private app.wallpaper5.GenerationRepository generationRepository;

    /** The AI generator: prompt, credits, the running job and the history (ServiceFactory index 3). */
    public final synchronized app.wallpaper5.GenerationRepository getGenerationRepository() {
        if (generationRepository == null) generationRepository = new app.wallpaper5.GenerationRepository(this, getBillingManager(), httpClient());
        return generationRepository;
    }

    public final synchronized app.wallpaper5.TrialReminder getTrialReminder() {
        if (trialReminder == null) trialReminder = new app.wallpaper5.TrialReminder(this, getBillingManager());
        return trialReminder;
    }

    /** The app's analytics (ServiceFactory index 11). */
    public final synchronized app.wallpaper5.AnalyticsTracker analytics() {
        if (analytics == null) analytics = new app.wallpaper5.AnalyticsTracker(this);
        return analytics;
    }

    private final attribution.AttributionManager attribution = new attribution.AttributionManager();

    public final attribution.AttributionManager attributionManager() {
        return attribution;
    }

    public final app.wallpaper5.AnalyticsTracker getAnalytics() {
        return analytics();
    }

    public final synchronized app.wallpaper5.Session session() {
        if (session == null) session = new app.wallpaper5.Session(analytics());
        return session;
    }

    /** Wallpapers unlocked on this device: the onboarding welcome gift. */
    public final synchronized app.wallpaper5.WelcomeGiftClaim wallpaperUnlocks() {
        if (giftClaim == null) giftClaim = new app.wallpaper5.WelcomeGiftClaim(this);
        return giftClaim;
    }

    private widget.DailyWidgetHelper renderer;

    /** The daily widgets' renderer seed (DailyWidgetSync's flavour with an application). */
    public final synchronized widget.DailyWidgetHelper getRenderer() {
        if (renderer == null) renderer = new widget.DailyWidgetHelper(this);
        return renderer;
    }

    private app.wallpaper5.WallpaperRenderer wallpaperRenderer;

    /** The wallpaper previews' renderer, with its caches of originals and renders (ServiceFactory index 9). */
    public final synchronized app.wallpaper5.WallpaperRenderer getWallpaperRenderer() {
        if (wallpaperRenderer == null) wallpaperRenderer = new app.wallpaper5.WallpaperRenderer(this, httpClient());
        return wallpaperRenderer;
    }

    private app.wallpaper5.ExperimentGate experimentStore;

    /** The onboarding experiment's assignment and its events (ServiceFactory index 13). */
    public final synchronized app.wallpaper5.ExperimentGate getExperimentStore() {
        if (experimentStore == null) experimentStore = new app.wallpaper5.ExperimentGate(
                new app.wallpaper5.CollectionStore(getSharedPreferences("one4wall_onboarding_experiment", MODE_PRIVATE)),
                (name, fields) -> { analytics().logEvent((String) name, (java.util.Map<String, Object>) fields); return kotlin.Unit.INSTANCE; });
        return experimentStore;
    }

    private app.wallpaper5.AdManager adManager;
    private app.wallpaper5.RewardUnlockManager rewardUnlocks;

    /** The ads: consent, then app-open, interstitial and rewarded ads for free users (ServiceFactory index 7). */
    public final synchronized app.wallpaper5.AdManager getAdManager() {
        if (adManager == null) adManager = new app.wallpaper5.AdManager(this);
        return adManager;
    }

    /** One Pro wallpaper unlocked per rewarded ad, kept per account at the backend (ServiceFactory index 8). */
    public final synchronized app.wallpaper5.RewardUnlockManager getRewardManager() {
        if (rewardUnlocks == null) rewardUnlocks = new app.wallpaper5.RewardUnlockManager(this, getBillingManager(), getAdManager());
        return rewardUnlocks;
    }
}
