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
public final class One4WallApplication extends BaseApplication implements ConfigurationProvider, coil.ImageLoaderFactory {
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
    private final app.wallpaper5.IntentHandler intentHandler = new app.wallpaper5.IntentHandler();

    public final synchronized app.wallpaper5.RemoteConfigManager getRemoteConfig() {
        if (remoteConfig == null) remoteConfig = new app.wallpaper5.RemoteConfigManager();
        return remoteConfig;
    }

    // ── The app's services, each built by ServiceFactory on first use (index 0-13; any other the shared OkHttp client) ──
    private final kotlin.Lazy<Object> pushInitializerService = service(0);
    private final kotlin.Lazy<Object> billingManagerService = service(1);
    private final kotlin.Lazy<Object> trialReminderService = service(2);
    private final kotlin.Lazy<Object> generationRepositoryService = service(3);
    private final kotlin.Lazy<Object> streakRepositoryService = service(4);
    private final kotlin.Lazy<Object> memoryCacheService = service(5);
    private final kotlin.Lazy<Object> imageDiskCacheService = service(6);
    private final kotlin.Lazy<Object> adManagerService = service(7);
    private final kotlin.Lazy<Object> rewardUnlocksService = service(8);
    private final kotlin.Lazy<Object> wallpaperRendererService = service(9);
    private final kotlin.Lazy<Object> idSetService = service(10);
    private final kotlin.Lazy<Object> analyticsService = service(11);
    private final kotlin.Lazy<Object> giftClaimService = service(12);
    private final kotlin.Lazy<Object> experimentStoreService = service(13);
    private final kotlin.Lazy<Object> okHttpClientService = service(14);

    private kotlin.Lazy<Object> service(int index) {
        return kotlin.LazyKt.lazy(new app.wallpaper4.ServiceFactory(this, index));
    }

    public final app.wallpaper5.PushInitializer getPushInitializer() {
        return (app.wallpaper5.PushInitializer) pushInitializerService.getValue();
    }

    /** The images' memory cache (ServiceFactory index 5), which the app's Coil image loader uses. */
    public final coil.memory.MemoryCache getMemoryCache() {
        return (coil.memory.MemoryCache) memoryCacheService.getValue();
    }

    /** The images' disk cache in cacheDir/images (ServiceFactory index 6). */
    public final coil.disk.DiskCache getImageDiskCache() {
        return (coil.disk.DiskCache) imageDiskCacheService.getValue();
    }

    /** The app's Coil image loader: ServiceFactory's memory and disk caches over the shared client. */
    @Override
    public coil.ImageLoader newImageLoader() {
        return new coil.ImageLoader.Builder(this).memoryCache(getMemoryCache()).diskCache(getImageDiskCache()).okHttpClient(getOkHttpClient()).build();
    }

    public final app.wallpaper5.IntentHandler getIntentHandler() {
        return intentHandler;
    }

    private okhttp3.OkHttpClient sharedHttpClient;

    /** The shared HTTP client (ServiceFactory's, with its HTTP cache); catalog requests go where the catalog setting points them. */
    public final synchronized okhttp3.OkHttpClient httpClient() {
        if (sharedHttpClient == null) {
            sharedHttpClient = ((okhttp3.OkHttpClient) okHttpClientService.getValue()).newBuilder()
                    .addInterceptor(new app.wallpaper5.CatalogHostInterceptor(this))
                    .build();
        }
        return sharedHttpClient;
    }

    /** The depth wallpapers' background removal (the depth apply dialog's repository), built on first use. */
    private final kotlin.Lazy<app.wallpaper5.BackgroundRemovalClient> repository = kotlin.LazyKt.lazy(
            () -> new app.wallpaper5.BackgroundRemovalClient(this, httpClient(), new app.wallpaper5.WallpaperApplier(this, httpClient())));

    public final kotlin.Lazy<app.wallpaper5.BackgroundRemovalClient> getRepository() {
        return repository;
    }

    /** When each screen last got a wallpaper (the first result's apply records it). */
    public final app.wallpaper5.ApplyHistory applyHistory() {
        return new app.wallpaper5.ApplyHistory(this);
    }

    /** The shared HTTP client, as Kotlin callers name it. */
    public final okhttp3.OkHttpClient getOkHttpClient() {
        return httpClient();
    }

    /** The ids the user has hidden (ServiceFactory index 10). */
    public final app.wallpaper5.IdSet getIdSet() {
        return (app.wallpaper5.IdSet) idSetService.getValue();
    }

    // ── Account and access: billing state, trial reminder, local unlocks, each built on first use ──
    private app.wallpaper5.Session session;

    public final app.wallpaper5.BillingManager getBillingManager() {
        return (app.wallpaper5.BillingManager) billingManagerService.getValue();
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

    /** The daily streak: it follows the account and plans the streak reminder (ServiceFactory index 4). */
    public final app.wallpaper5.StreakRepository getStreakRepository() {
        return (app.wallpaper5.StreakRepository) streakRepositoryService.getValue();
    }

    /** The AI generator: prompt, credits, the running job and the history (ServiceFactory index 3). */
    public final app.wallpaper5.GenerationRepository getGenerationRepository() {
        return (app.wallpaper5.GenerationRepository) generationRepositoryService.getValue();
    }

    public final app.wallpaper5.TrialReminder getTrialReminder() {
        return (app.wallpaper5.TrialReminder) trialReminderService.getValue();
    }

    /** The app's analytics (ServiceFactory index 11). */
    public final app.wallpaper5.AnalyticsTracker analytics() {
        return (app.wallpaper5.AnalyticsTracker) analyticsService.getValue();
    }

    public final app.wallpaper5.AnalyticsTracker getAnalyticsTracker() {
        return analytics();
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
    public final app.wallpaper5.WelcomeGiftClaim wallpaperUnlocks() {
        return (app.wallpaper5.WelcomeGiftClaim) giftClaimService.getValue();
    }

    /** The same store under the name the onboarding's claim coroutine (RequestCoroutine) reads it by. */
    public final app.wallpaper5.WelcomeGiftClaim store() {
        return wallpaperUnlocks();
    }

    private widget.DailyWidgetHelper renderer;

    /** The daily widgets' renderer seed (DailyWidgetSync's flavour with an application). */
    public final synchronized widget.DailyWidgetHelper getRenderer() {
        if (renderer == null) renderer = new widget.DailyWidgetHelper(this);
        return renderer;
    }

    /** The wallpaper previews' renderer, with its caches of originals and renders (ServiceFactory index 9). */
    public final app.wallpaper5.WallpaperRenderer getWallpaperRenderer() {
        return (app.wallpaper5.WallpaperRenderer) wallpaperRendererService.getValue();
    }

    /** The onboarding experiment's assignment and its events (ServiceFactory index 13). */
    public final app.wallpaper5.ExperimentGate getExperimentStore() {
        return (app.wallpaper5.ExperimentGate) experimentStoreService.getValue();
    }

    /** The ads: consent, then app-open, interstitial and rewarded ads for free users (ServiceFactory index 7). */
    public final app.wallpaper5.AdManager getAdManager() {
        return (app.wallpaper5.AdManager) adManagerService.getValue();
    }

    /** One Pro wallpaper unlocked per rewarded ad, kept per account at the backend (ServiceFactory index 8). */
    public final app.wallpaper5.RewardUnlockManager getRewardManager() {
        return (app.wallpaper5.RewardUnlockManager) rewardUnlocksService.getValue();
    }
}
