/*
 * Runs one of many unrelated background tasks, picked by the integer kind given at construction
 * and applied to two untyped operands, target and argument. Each constructor only stores the
 * operands, and four of them also fix the kind (13, 16, 21 or 24). run() switches on that kind and
 * casts the operands to the types the chosen branch expects, so the caller must pair each kind
 * with operands of matching types or the cast throws ClassCastException. Kind 14 is the longest
 * branch: it builds, wires and checks the components of a measurement object in a fixed order,
 * then settles consent defaults and schedules follow-up work. The other branches cover task
 * completion sources, billing-style callbacks with fixed results, a timeout canceller, preference
 * loading under a lock and reference-queue draining.
 */
package dispatch;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.la1;
import com.google.android.gms.internal.ads.nd0;
import com.google.android.gms.internal.ads.ng_2;
import com.google.android.gms.internal.ads.oa1;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.tl_2;
import com.google.android.gms.internal.ads.tx;
import com.google.android.gms.internal.ads.um_2;
import com.google.android.gms.internal.ads.ux;
import com.google.android.gms.internal.ads.yl_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import k6.g1_2;

import n.p2_2;

import dispatch.b_2;
import dispatch.i_2;
import dispatch.l0_2;
import dispatch.r_2;
import dispatch.s_2;
import dispatch.v_2;

import app.pager.eb_2;
import app.pager.gb_2;
import app.pager.vf_2;

import app.wrapper.a4_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.core3.a2_2;
import app.core3.b1_2;
import app.core3.b3_2;
import app.core3.c1_2;
import app.core3.c2_2;
import app.core3.d4;
import app.core3.e3_2;
import app.core3.f3_2;
import app.core3.h3_2;
import app.core3.j1_2;
import app.core3.j4_2;
import app.core3.k3_2;
import app.core3.l1_2;
import app.core3.l4_2;
import app.core3.m1_2;
import app.core3.m2_2;
import app.core3.n0_2;
import app.core3.n2_2;
import app.core3.o3_2;
import app.core3.p0_2;
import app.core3.r1_2;
import app.core3.s2_2;
import app.core3.t1_2;
import app.core3.u0_2;
import app.core3.u1_2;
import app.core3.v2_2;
import app.core3.w1_2;
import app.core3.x1_2;
import app.core3.y1_2;

/**
 * Holds no state besides the three final fields, so the same instance can be run again; case 12
 * depends on this when it reposts itself.
 */
public final class DispatchRunnable implements Runnable {

    // selects which task run() performs
    public final int kind;

    /**
     * The first operand; each case in run() casts it to its own type, and the mapping differs per
     * constructor (for kind 21 it is the screen, for kind 24 the store).
     */
    public final Object target;
    /**
     * The second operand, cast per case like target; for kind 14 it must be the measurement object
     * that initializeMeasurement fills in.
     */
    public final Object argument;

    /**
     * Performs no checks; a kind with no case of its own in run() ends up in the default branch,
     * which still casts both operands.
     */
    public DispatchRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds the parts of the measurement object and links them in a fixed order: storage,
     * identity, data and service-client parts are created and assigned to fields; then utils,
     * preferences, identity and job scheduler are each set up once behind a "Can't initialize
     * twice" flag. Each of those set-ups bumps the shared counter c0, which is compared with the
     * expected count a0 before the object is marked ready. It then settles consent defaults,
     * checks for an app id change, and may schedule a delayed trigger fetch. A second run on the
     * same object throws at the first guard.
     */
    private final void initializeMeasurement() {
        // Cast this way round: argument is the object being filled in, target carries the start-up
        // parameters.
        final m1_2 measurement = (m1_2)this.argument;
        final a2_2 params = (a2_2)this.target;
        final j1_2 worker = measurement.G;
        final u0_2 log = measurement.f;
        final b1_2 prefs = measurement.e;
        final j4_2 utils = measurement.I;
        m1_2.m(worker);
        worker.L();
        final ue.g config = measurement.d;
        // O() is invoked before the object is published in measurement.S, so other code never sees
        // it half set up; the same pattern is repeated for identity, data and service client
        // below.
        final ue.p_2 storage = new ue.p_2(measurement);
        storage.O();
        measurement.S = storage;
        final g7_2 initParams = params.d;
        // With no parameters, the init value is 0 and the runtime app id stays empty; a bundle
        // without the key gives the same empty default.
        final long initValue = (initParams == null) ? 0L : initParams.a;
        String runtimeAppId = "";
        if (initParams != null) {
            final BaseBundle extras = initParams.d;
            if (extras != null) {
                runtimeAppId = extras.getString("runtime_google_app_id", "");
            }
        }
        final long bundledValue = params.c;
        final n0_2 identity = new n0_2(measurement, bundledValue, initValue, runtimeAppId);
        identity.N();
        measurement.T = identity;
        final p0_2 dataComponent = new p0_2(measurement);
        dataComponent.N();
        measurement.Q = dataComponent;
        final h3_2 serviceClient = new h3_2(measurement);
        serviceClient.N();
        measurement.R = serviceClient;
        // utils.c is the done-flag; it is set only at the end of this block, so a second call
        // throws before a new random id can replace the first.
        final boolean utilsInitialized = utils.c;
        final m1_2 utilsOwner = (m1_2)utils.b;
        if (utilsInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.L();
        // A SecureRandom draw of 0 gets one more draw; only when the second draw is 0 as well is
        // the fallback message logged, and that draw is then stored.
        final Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                final u0_2 utilsLog = ((m1_2)utils.b).f;
                m1_2.m(utilsLog);
                utilsLog.J.e("Utils falling back to Random for random id");
            }
        }
        utils.e.set(nextLong);
        utilsOwner.c0.incrementAndGet();
        // The counter is raised before the flag is set; preferences, identity and scheduler below
        // follow the same order, and each raise counts toward the comparison with a0 near the end.
        utils.c = true;
        if (prefs.c) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Opens the private preference file; "has_been_opened" is read first so S is false only on
        // the very first launch, and then true is written through apply(), which does not block.
        prefs.d = ((m1_2)prefs.b).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        prefs.S = prefs.d.getBoolean("has_been_opened", false);
        if (!prefs.S) {
            final SharedPreferences.Editor edit = prefs.d.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // A negative configured interval is clamped to 0; the monitor stores its start, count and
        // value under keys that share the "health_monitor:" prefix.
        final long max = Math.max(0L, ((Long)ue.f0_2.d.a(null)).longValue());
        final kr healthMonitor = new kr();
        healthMonitor.e = prefs;
        md.d0_2.e("health_monitor");
        md.d0_2.b(max > 0L);
        healthMonitor.b = "health_monitor:start";
        healthMonitor.c = "health_monitor:count";
        healthMonitor.d = "health_monitor:value";
        healthMonitor.a = max;
        prefs.f = healthMonitor;
        ((m1_2)prefs.b).c0.incrementAndGet();
        prefs.c = true;
        final n0_2 appIdentity = measurement.T;
        if (appIdentity.c) {
            throw new IllegalStateException("Can't initialize twice");
        }
        final m1_2 identityOwner = (m1_2)appIdentity.b;
        final u0_2 identityLog = identityOwner.f;
        m1_2.m(identityLog);
        // Identity set-up starts here; the fields filled below (package, installer, version name
        // and code, label) fall back to fixed placeholders whenever the package manager cannot
        // answer.
        identityLog.O.g(appIdentity.K, appIdentity.J, "sdkVersion bundled with app, dynamiteVersion");
        final Context context = identityOwner.a;
        final String packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();
        String versionName = "Unknown";
        String installer = "unknown";
        int versionCode;
        String appName;
        // With no package manager, installer keeps its initial "unknown" while name and version
        // become "Unknown" and Integer.MIN_VALUE.
        if (packageManager == null) {
            m1_2.m(identityLog);
            identityLog.G.f(u0_2.T(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
            versionCode = Integer.MIN_VALUE;
            appName = "Unknown";
            versionName = "Unknown";
        }
        else {
            try {
                installer = packageManager.getInstallerPackageName(packageName);
            }
            catch (IllegalArgumentException ex) {
                m1_2.m(identityLog);
                identityLog.G.f(u0_2.T(packageName), "Error retrieving app installer package name. appId");
            }
            // Installer mapping: null becomes "manual_install", the store package named here
            // becomes empty, and any other package name is kept unchanged.
            if (installer == null) {
                installer = "manual_install";
            }
            else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            appName = "Unknown";
            try {
                final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // An empty or missing label keeps "Unknown"; a null PackageInfo gives the same
                // placeholders as a missing package manager.
                if (packageInfo != null) {
                    final CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    }
                    else {
                        appName = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
                else {
                    versionCode = Integer.MIN_VALUE;
                    appName = "Unknown";
                    versionName = "Unknown";
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                m1_2.m(identityLog);
                identityLog.G.g(u0_2.T(packageName), appName, "Error retrieving package info. appId, appName");
                versionCode = Integer.MIN_VALUE;
            }
        }
        appIdentity.d = packageName;
        appIdentity.G = installer;
        appIdentity.e = versionName;
        appIdentity.f = versionCode;
        appIdentity.H = appName;
        appIdentity.I = 0L;
        // Each state code picks one log line: 0 enabled, 1 deactivated via manifest, 3 turned off
        // by the API call, 4 disabled via manifest, 6 deactivated via resources, 7 global setting,
        // 8 denied storage consent. Any other code, for example 2 or 5, logs both "disabled" and
        // the invalid-state error.
        final int state = identityOwner.g();
        if (state != 0) {
            if (state != 1) {
                if (state != 3) {
                    if (state != 4) {
                        if (state == 6) {
                            m1_2.m(identityLog);
                            identityLog.L.e("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        }
                        else if (state != 7) {
                            if (state != 8) {
                                m1_2.m(identityLog);
                                identityLog.M.e("App measurement disabled");
                                m1_2.m(identityLog);
                                identityLog.H.e("Invalid scion state in identity");
                            }
                            else {
                                m1_2.m(identityLog);
                                identityLog.M.e("App measurement disabled due to denied storage consent");
                            }
                        }
                        else {
                            m1_2.m(identityLog);
                            identityLog.M.e("App measurement disabled via the global data collection setting");
                        }
                    }
                    else {
                        m1_2.m(identityLog);
                        identityLog.M.e("App measurement disabled via the manifest");
                    }
                }
                else {
                    m1_2.m(identityLog);
                    identityLog.M.e("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                }
            }
            else {
                m1_2.m(identityLog);
                identityLog.M.e("App measurement deactivated via the manifest");
            }
        }
        else {
            m1_2.m(identityLog);
            identityLog.O.e("App measurement collection enabled");
        }
        appIdentity.P = "";
        // The app id field N wins when non-empty; otherwise y1_2.b looks it up from resources. The
        // enabled message is logged only for state 0, and an IllegalStateException from the lookup
        // leaves P empty.
        try {
            String appId = appIdentity.N;
            if (TextUtils.isEmpty(appId)) {
                appId = y1_2.b(context, identityOwner.P);
            }
            appIdentity.P = !TextUtils.isEmpty(appId) ? appId : "";
            if (state == 0) {
                m1_2.m(identityLog);
                identityLog.O.g(appIdentity.d, appIdentity.P, "App measurement enabled for app package, google app id");
            }
        }
        catch (IllegalStateException ex) {
            m1_2.m(identityLog);
            identityLog.G.g(u0_2.T(packageName), ex, "Fetching Google App Id failed with exception. appId");
        }
        // The manifest metadata key holds the resource id of a string array; with no metadata, no
        // key, or a missing resource, safelisted stays null, and a null list is accepted by the
        // check below.
        List<String> safelisted = null;
        appIdentity.L = null;
        final ue.g identityConfig = identityOwner.d;
        final m1_2 configOwner = (m1_2)identityConfig.b;
        md.d0_2.e("analytics.safelisted_events");
        final BaseBundle metadata = identityConfig.X();
        Integer resourceId;
        if (metadata == null) {
            final u0_2 configLog = configOwner.f;
            m1_2.m(configLog);
            configLog.G.e("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        }
        else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        }
        else {
            resourceId = null;
        }
        if (resourceId != null) {
            try {
                final String[] stringArray = configOwner.a.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    safelisted = Arrays.asList(stringArray);
                }
            }
            catch (Resources.NotFoundException ex) {
                final u0_2 configLog = configOwner.f;
                m1_2.m(configLog);
                configLog.G.f(ex, "Failed to load string array from metadata: resource not found");
            }
        }
        // the list is kept only when it is absent or every event name is valid
        boolean acceptSafelist = true;
        if (safelisted != null) {
            // An empty array is rejected with a warning instead of being stored, so L stays null,
            // the same as having no list at all.
            if (safelisted.isEmpty()) {
                m1_2.m(identityLog);
                identityLog.L.e("Safelisted event list is empty. Ignoring");
                acceptSafelist = false;
            }
            else {
                // Every name is passed to utils.P0; the first rejected one stops the loop and
                // drops the whole list, so one bad entry leaves L null.
                for (final String eventName : safelisted) {
                    final j4_2 ownerUtils = identityOwner.I;
                    m1_2.k(ownerUtils);
                    if (!ownerUtils.P0("safelisted event", eventName)) {
                        acceptSafelist = false;
                        break;
                    }
                }
            }
        }
        if (acceptSafelist) {
            appIdentity.L = safelisted;
        }
        // O becomes 1 or 0 from vd.a_2.g(context) only when a package manager exists; otherwise it
        // is 0.
        if (packageManager != null) {
            appIdentity.O = (vd.a_2.g(context) ? 1 : 0);
        }
        else {
            appIdentity.O = 0;
        }
        ((m1_2)appIdentity.b).c0.incrementAndGet();
        // This flag is set only after all identity fields are filled, so a failure anywhere above
        // leaves identity unmarked and the counter unraised.
        appIdentity.c = true;
        final s2_2 scheduler = new s2_2(measurement);
        scheduler.N();
        measurement.U = scheduler;
        if (scheduler.c) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The system job scheduler is looked up once and kept in d; same guard and counter order
        // as the other three set-ups.
        scheduler.d = (JobScheduler)((m1_2)scheduler.b).a.getSystemService("jobscheduler");
        ((m1_2)scheduler.b).c0.incrementAndGet();
        scheduler.c = true;
        m1_2.m(log);
        final ss debugLog = log.N;
        final ss infoLog = log.M;
        final ss verboseLog = log.O;
        final ss errorLog = log.G;
        config.R();
        infoLog.f(161000L, "App measurement initialized, version");
        m1_2.m(log);
        infoLog.e("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        final String appId = identity.R();
        // utils.q0 compares the app id with config.d; when it returns false the hint ends with the
        // app id, and a null id is printed as "null" by String.valueOf.
        if (utils.q0(appId, config.d)) {
            m1_2.m(log);
            infoLog.e("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        }
        else {
            m1_2.m(log);
            infoLog.e("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appId)));
        }
        m1_2.m(log);
        debugLog.e("Debug-level message logging enabled");
        final int expectedComponents = measurement.a0;
        final AtomicInteger initializedComponents = measurement.c0;
        // A count mismatch is only logged; V is still set to true on the next line, so start-up
        // never stops here.
        if (expectedComponents != initializedComponents.get()) {
            m1_2.m(log);
            errorLog.g(measurement.a0, initializedComponents.get(), "Not all components initialized");
        }
        measurement.V = true;
        final long startTimestamp = measurement.d0;
        final n2_2 frontend = measurement.M;
        final j1_2 workerAgain = measurement.G;
        m1_2.m(workerAgain);
        workerAgain.L();
        m1_2.j(measurement.U);
        final int schedulerState = measurement.U.Q();
        u4_2.a();
        // Triggers are pending only when the P0 flag is on and utils.i0() returns exactly 1; the
        // scheduler counts as ready when U.Q() returns 2.
        final boolean triggersEnabled = config.W(null, ue.f0_2.P0);
        final boolean schedulerReady = schedulerState == 2;
        boolean triggersPending = false;
        if (triggersEnabled) {
            utils.L();
            triggersPending = utils.i0() == 1L;
        }
        // The receiver for both broadcast actions is registered if either condition holds, but the
        // scheduler's P call with the configured value C runs only when the scheduler was ready.
        if (triggersPending || schedulerReady) {
            utils.L();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            final ng_2 receiver = new ng_2(utilsOwner);
            c4.b_2.c(utilsOwner.a, receiver, intentFilter, 2);
            final u0_2 ownerLog = utilsOwner.f;
            m1_2.m(ownerLog);
            ownerLog.N.e("Registered app receiver");
            if (schedulerReady) {
                m1_2.j(measurement.U);
                measurement.U.P((Long)ue.f0_2.C.a(null));
            }
        }
        final ch.f_2 instanceIdPref = prefs.H;
        final x1_2 storedConsent = prefs.S();
        final int storedSource = storedConsent.b;
        final u1_2 adStorage = config.b0("google_analytics_default_allow_ad_storage", false);
        final u1_2 analyticsStorage = config.b0("google_analytics_default_allow_analytics_storage", false);
        final w1_2 analyticsType = w1_2.ANALYTICS_STORAGE;
        final u1_2 uninitialized = u1_2.UNINITIALIZED;
        x1_2 consent;
        // Consent resolution: manifest defaults for ad and analytics storage win only if at least
        // one is set and x1_2.l accepts source -10 over the stored source, which defaults to 100
        // when absent. That check is the one case 18 uses, where failure is logged as a
        // lower-precedence source.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && x1_2.l(-10, prefs.P().getInt("consent_source", 100))) {
            final EnumMap<w1_2, u1_2> map = new EnumMap<>(w1_2.class);
            map.put(w1_2.AD_STORAGE, adStorage);
            map.put(analyticsType, analyticsStorage);
            consent = new x1_2(map, -10);
        }
        else if (!TextUtils.isEmpty(measurement.r().S())) {
            if (storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 40) {
                consent = null;
            }
            else {
                m1_2.l(frontend);
                frontend.h0(new x1_2(-10), false);
                consent = null;
            }
        }
        else {
            consent = null;
        }
        // Only manifest-derived consent is applied with true; in every path l0 then receives
        // either that or the stored consent.
        if (consent != null) {
            m1_2.l(frontend);
            frontend.h0(consent, true);
        }
        else {
            consent = storedConsent;
        }
        m1_2.l(frontend);
        final m1_2 frontendOwner = (m1_2)frontend.b;
        frontend.l0(consent);
        prefs.L();
        // The stored DMA setting is parsed even when absent (null string) and only its source is
        // kept for the checks below.
        final int dmaSource = ue.o_2.b(prefs.P().getString("dma_consent_settings", null)).a;
        final u1_2 adPersonalization = config.b0("google_analytics_default_allow_ad_personalization_signals", true);
        // The ad personalization default is only logged here; nothing in this method applies it.
        if (adPersonalization != uninitialized) {
            m1_2.m(log);
            verboseLog.f(adPersonalization, "Default ad personalization consent from Manifest");
        }
        final u1_2 adUserData = config.b0("google_analytics_default_allow_ad_user_data", true);
        // The manifest default for ad user data is applied with source -10 when set and accepted;
        // otherwise, with an app id and a stored source of 0 or 30, an all-null setting with
        // source -10 is pushed.
        if (adUserData != uninitialized && x1_2.l(-10, dmaSource)) {
            m1_2.l(frontend);
            final EnumMap<w1_2, u1_2> map = new EnumMap<>(w1_2.class);
            map.put(w1_2.AD_USER_DATA, adUserData);
            frontend.g0(new ue.o_2(map, -10, null, null), true);
        }
        else if (!TextUtils.isEmpty(measurement.r().S()) && (dmaSource == 0 || dmaSource == 30)) {
            m1_2.l(frontend);
            frontend.g0(new ue.o_2((Boolean)null, -10, (Boolean)null, (String)null), true);
        }
        final Boolean tcfEnabled = config.Y("google_analytics_tcf_data_enabled");
        // A missing flag (null) counts as enabled; only an explicit false skips the listener
        // set-up.
        if (tcfEnabled == null || tcfEnabled) {
            m1_2.m(log);
            debugLog.e("TCF client enabled.");
            m1_2.l(frontend);
            frontend.L();
            final u0_2 frontendLog = frontendOwner.f;
            m1_2.m(frontendLog);
            frontendLog.N.e("Register tcfPrefChangeListener.");
            // The listener and its companion c2_2 are created once and reused, so a repeat call
            // only registers the existing listener again.
            if (frontend.U == null) {
                frontend.V = new c2_2(frontend, frontendOwner, 2);
                frontend.U = new m2_2(frontend);
            }
            final b1_2 ownerPrefs = frontendOwner.e;
            m1_2.k(ownerPrefs);
            ownerPrefs.Q().registerOnSharedPreferenceChangeListener(frontend.U);
            m1_2.l(frontend);
            frontend.R();
        }
        final g1_2 firstOpen = prefs.G;
        // 0 means no first-open time is stored yet; only then is the start timestamp saved, so
        // later starts keep the first value.
        if (firstOpen.g() == 0L) {
            m1_2.m(log);
            verboseLog.f(startTimestamp, "Persisting first open");
            firstOpen.h(startTimestamp);
        }
        m1_2.l(frontend);
        final l1_2 pendingState = frontend.R;
        // When both d() and c() hold, the stored value X is cleared.
        if (pendingState.d() && pendingState.c()) {
            final b1_2 statePrefs = pendingState.a.e;
            m1_2.k(statePrefs);
            statePrefs.X.s(null);
        }
        // When h() is false, problems are logged only if f() returns true; the receiver and
        // service checks run only when vd.b_2.a(...).d() and config.O() are both false, and the
        // final "Uploading is not possible" line is always logged in that branch.
        if (!measurement.h()) {
            if (measurement.f()) {
                if (!utils.o0("android.permission.INTERNET")) {
                    m1_2.m(log);
                    errorLog.e("App is missing INTERNET permission");
                }
                if (!utils.o0("android.permission.ACCESS_NETWORK_STATE")) {
                    m1_2.m(log);
                    errorLog.e("App is missing ACCESS_NETWORK_STATE permission");
                }
                final Context appContext = measurement.a;
                if (!vd.b_2.a(appContext).d() && !config.O()) {
                    if (!j4_2.G0(appContext)) {
                        m1_2.m(log);
                        errorLog.e("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!j4_2.g0(appContext)) {
                        m1_2.m(log);
                        errorLog.e("AppMeasurementService not registered/enabled");
                    }
                }
                m1_2.m(log);
                errorLog.e("Uploading is not possible. App measurement disabled");
            }
        }
        else {
            // App id change handling: with stored "A" and current "B", all preferences are cleared
            // except measurement_enabled (restored if it was present), data and service client are
            // reset, and first-open and instance id are reset. With nothing stored yet no reset
            // happens, and in every case the current id is saved afterwards.
            if (!TextUtils.isEmpty(measurement.r().S())) {
                final String currentAppId = measurement.r().S();
                prefs.L();
                final String storedAppId = prefs.P().getString("gmp_app_id", null);
                final boolean currentEmpty = TextUtils.isEmpty(currentAppId);
                final boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                if (!currentEmpty && !storedEmpty) {
                    md.d0_2.h(currentAppId);
                    if (!currentAppId.equals(storedAppId)) {
                        m1_2.m(log);
                        infoLog.e("Rechecking which service to use due to a GMP App Id change");
                        prefs.L();
                        prefs.L();
                        Boolean measurementEnabled;
                        // measurement_enabled is read before clear() wipes the file; a missing key
                        // stays null so the restore step does not invent a value.
                        if (prefs.P().contains("measurement_enabled")) {
                            measurementEnabled = prefs.P().getBoolean("measurement_enabled", true);
                        }
                        else {
                            measurementEnabled = null;
                        }
                        final SharedPreferences.Editor edit = prefs.P().edit();
                        edit.clear();
                        edit.apply();
                        if (measurementEnabled != null) {
                            prefs.L();
                            final SharedPreferences.Editor restore = prefs.P().edit();
                            restore.putBoolean("measurement_enabled", measurementEnabled);
                            restore.apply();
                        }
                        measurement.o().P();
                        measurement.R.T();
                        measurement.R.R();
                        firstOpen.h(startTimestamp);
                        instanceIdPref.s(null);
                    }
                }
                final String latestAppId = measurement.r().S();
                prefs.L();
                final SharedPreferences.Editor edit = prefs.P().edit();
                edit.putString("gmp_app_id", latestAppId);
                edit.apply();
            }
            // If analytics storage is not granted in the stored consent, the instance id is
            // cleared before it is read into frontend.H, which then gets null.
            if (!prefs.S().i(analyticsType)) {
                instanceIdPref.s(null);
            }
            m1_2.l(frontend);
            final String instanceId = instanceIdPref.r();
            frontend.H.set(instanceId);
            // The class lookup only tests whether the remote-config library is present; if it is
            // not, any stored rollout data is logged and cleared.
            try {
                utilsOwner.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            }
            catch (ClassNotFoundException ex) {
                final ch.f_2 rollouts = prefs.W;
                if (!TextUtils.isEmpty(rollouts.r())) {
                    m1_2.m(log);
                    log.J.e("Remote config removed with active feature rollouts");
                    rollouts.s(null);
                }
            }
            if (!TextUtils.isEmpty(measurement.r().S())) {
                final boolean collectionEnabled = measurement.f();
                final SharedPreferences sharedPrefs = prefs.d;
                // The deferred-collection flag is written only when no value exists yet and
                // config.Z() is false; it stores the inverse of f(), so collection enabled gives
                // false.
                if ((sharedPrefs == null || !sharedPrefs.contains("deferred_analytics_collection")) && !config.Z()) {
                    prefs.T(!collectionEnabled);
                }
                if (collectionEnabled) {
                    m1_2.l(frontend);
                    frontend.X();
                }
                final o3_2 sessions = measurement.H;
                m1_2.l(sessions);
                sessions.f.u();
                measurement.p().P(new AtomicReference<>());
                measurement.p().Q(prefs.Z.M());
            }
        }
        u4_2.a();
        if (config.W(null, ue.f0_2.P0)) {
            utils.L();
            if (utils.i0() == 1L) {
                // Delay = configured seconds × 1000 + jitter in [0,5000) − uptime, at least 500
                // ms. For a configured value of 60, jitter 2000 and uptime 10000 ms: 60000 + 2000
                // − 10000 = 52000 ms; long after boot the sum goes negative and 500 is used.
                final long bootDelaySeconds = ((Integer)ue.f0_2.w0.a(null)).intValue();
                final int jitter = new Random().nextInt(5000);
                final long delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                if (delay > 500L) {
                    m1_2.m(log);
                    verboseLog.f(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                m1_2.l(frontend);
                frontend.L();
                // The delayed runner is built once with kind 0 and reused; b(delay) schedules it.
                if (frontend.M == null) {
                    frontend.M = new c2_2(frontend, frontendOwner, 0);
                }
                frontend.M.b(delay);
            }
        }
        // Called last, after every preference read and write above.
        prefs.P.b(true);
    }

    /**
     * Lets callers pass argument before target and kind last; the boolean is not stored.
     */
    public DispatchRunnable(final Object argument, final Object target, final boolean flag, final int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixes kind 13: the request goes to argument and the binder service to target; the owner
     * parameter is not kept.
     */
    public DispatchRunnable(final ra_2 request, final o6_2 service, final ra_2 owner) {
        this.kind = 13;
        this.target = service;
        this.argument = request;
    }

    /**
     * Fixes kind 24; the store becomes target and the task to defer becomes argument.
     */
    public DispatchRunnable(final pf.f_2 owner, final d4 store, final Runnable task) {
        this.kind = 24;
        this.target = store;
        this.argument = task;
    }

    /**
     * Fixes kind 16; the callback is target and the frontend is argument.
     */
    public DispatchRunnable(final n2_2 frontend, final y6_2 callback) {
        this.kind = 16;
        this.target = callback;
        this.argument = frontend;
    }

    /**
     * Fixes kind 21; a null screen is allowed and sends zeros and nulls.
     */
    public DispatchRunnable(final h3_2 serviceClient, final v2_2 screen) {
        this.kind = 21;
        this.target = screen;
        this.argument = serviceClient;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        // Each case reads its operands with casts specific to that kind and returns on its own;
        // there is no fall-through between cases.
        switch (kind) {
            case 28: {
                final yc.a_2 jsInterface = (yc.a_2)this.target;
                final String url = (String)this.argument;
                final WebView webView = jsInterface.b;
                final Context context = jsInterface.a;
                // The parsed Uri is the fallback: if the rewrite below throws the caught
                // exception, the original Uri is reported unchanged.
                Uri uri = Uri.parse(url);
                try {
                    final tl_2 flag = yl_2.Ed;
                    // With the flag on, the d object rewrites the Uri when present, else c does;
                    // with the flag off, c always does.
                    if ((Boolean)mc.r_2.e.c.a(flag)) {
                        final jr0 signals = jsInterface.d;
                        if (signals != null) {
                            uri = signals.a(uri, context, webView, null);
                        }
                        else {
                            uri = jsInterface.c.b(uri, context, webView, null);
                        }
                    }
                    else {
                        uri = jsInterface.c.b(uri, context, webView, null);
                    }
                }
                catch (com.google.android.gms.internal.ads.vf_2 ex) {
                    final int logLevel = qc.c0_2.b;
                    rc.i_2.i(3);
                    lc.k.C.h.d("TaggingLibraryJsInterface.recordClick", ex);
                }
                jsInterface.i.b(uri.toString(), null, null, null);
                return;
            }
            case 27: {
                final yc.i_2 owner = (yc.i_2)this.target;
                // Only element 0 of the array is used; an empty array throws
                // ArrayIndexOutOfBoundsException, and a null entry is skipped.
                final nd0 entry = ((nd0[])this.argument)[0];
                if (entry != null) {
                    final qr0 queue = owner.f;
                    final oa1 wrapped = la1.b(entry);
                    // Synchronizes on the queue object itself, so other code that locks it sees a
                    // consistent deque; the entry goes to the front.
                    synchronized (queue) {
                        queue.a.addFirst(wrapped);
                    }
                }
                return;
            }
            case 26: {
                ((xn.m_2)this.argument).C((xn.b1_2)this.target);
                return;
            }
            case 25: {
                final pf.f_2 owner = (pf.f_2)this.target;
                final JobParameters jobParameters = (JobParameters)this.argument;
                ((k3_2)(Service)owner.b).b(jobParameters);
                return;
            }
            case 24: {
                final d4 store = (d4)this.target;
                store.W();
                final Runnable deferrableBody = (Runnable)this.argument;
                store.d().L();
                // The list of deferred tasks is created lazily; each run appends one task and then
                // calls store.q().
                if (store.P == null) {
                    store.P = new ArrayList<>();
                }
                store.P.add(deferrableBody);
                store.q();
                return;
            }
            case 23: {
                final h3_2 serviceClient = ((f3_2)this.argument).c;
                // The bound service reference is cleared first, so calls made before reconnect see
                // null; code 7777 schedules a retry on a lazily created single-thread pool after
                // the configured delay in milliseconds, any other code calls a0().
                serviceClient.e = null;
                if (((ld.b_2)this.target).b == 7777) {
                    if (serviceClient.H == null) {
                        serviceClient.H = Executors.newScheduledThreadPool(1);
                    }
                    // The retry is a4_2 built from this instance with 18.
                    serviceClient.H.schedule(new a4_2(this, 18), ((Long)ue.f0_2.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
                }
                else {
                    serviceClient.a0();
                }
                return;
            }
            case 22: {
                ((f3_2)this.argument).c.W((ComponentName)this.target);
                return;
            }
            case 21: {
                final h3_2 serviceClient = (h3_2)this.argument;
                final ue.i0_2 service = serviceClient.e;
                final m1_2 measurement = (m1_2)serviceClient.b;
                // A null service means there is no connection; the screen update is dropped with
                // an error log instead of being queued.
                if (service == null) {
                    final u0_2 log = measurement.f;
                    m1_2.m(log);
                    log.G.e("Failed to send current screen to service");
                }
                else {
                    try {
                        // declares the RemoteException the handler below expects
                        if (false) {
                            throw (RemoteException)null;
                        }
                        final v2_2 screen = (v2_2)this.target;
                        // A null screen is sent as id 0 with null names; Y() is called only after
                        // a send that did not throw.
                        if (screen == null) {
                            service.I0(0L, null, null, measurement.a.getPackageName());
                        }
                        else {
                            service.I0(screen.c, screen.a, screen.b, measurement.a.getPackageName());
                        }
                        serviceClient.Y();
                    }
                    catch (RemoteException ex) {
                        final u0_2 log = ((m1_2)serviceClient.b).f;
                        m1_2.m(log);
                        log.G.f(ex, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 20: {
                final m1_2 measurement = (m1_2)((n2_2)this.target).b;
                final n0_2 identity = measurement.r();
                final String value = (String)this.argument;
                final String previous = identity.S;
                // A change counts only when an old value existed and differs: null → "x" stores
                // silently, "x" → "y" also calls Q(), "x" → "x" does nothing more.
                final boolean changed = previous != null && !previous.equals(value);
                identity.S = value;
                if (changed) {
                    measurement.r().Q();
                }
                return;
            }
            case 19: {
                final n2_2 frontend = ((AppMeasurementDynamiteService)this.argument).a.M;
                m1_2.l(frontend);
                final t7.f_2 interceptor = (t7.f_2)this.target;
                frontend.L();
                frontend.M();
                final t7.f_2 current = frontend.e;
                // The d0_2.j call runs only when the new interceptor differs from the current one,
                // passing whether no interceptor was set; the new one is then stored in any case.
                if (interceptor != current) {
                    md.d0_2.j("EventInterceptor already set.", current == null);
                }
                frontend.e = interceptor;
                return;
            }
            case 18: {
                final bf.o_2 frontend = (n2_2)this.argument;
                final m1_2 measurement = (m1_2)frontend.b;
                final b1_2 prefs = measurement.e;
                final u0_2 log = measurement.f;
                m1_2.k(prefs);
                prefs.L();
                prefs.L();
                final ue.o_2 stored = ue.o_2.b(prefs.P().getString("dma_consent_settings", null));
                final ue.o_2 proposed = (ue.o_2)this.target;
                final int source = proposed.a;
                // The proposed DMA setting replaces the stored one only when x1_2.l accepts its
                // source over the stored source; otherwise it is only logged.
                if (x1_2.l(source, stored.a)) {
                    final SharedPreferences.Editor edit = prefs.P().edit();
                    edit.putString("dma_consent_settings", proposed.b);
                    edit.apply();
                    m1_2.m(log);
                    log.O.f(proposed, "Setting DMA consent(FE)");
                    final m1_2 owner = (m1_2)frontend.b;
                    // When the service client's V() holds, e3_2 with 1 is sent; otherwise b3_2
                    // with app data is sent only if U() holds, else nothing is sent.
                    if (owner.p().V()) {
                        final h3_2 serviceClient = owner.p();
                        serviceClient.L();
                        serviceClient.M();
                        serviceClient.Z(new e3_2(serviceClient, 1));
                    }
                    else {
                        final h3_2 serviceClient = owner.p();
                        serviceClient.L();
                        serviceClient.M();
                        if (serviceClient.U()) {
                            final l4_2 app = serviceClient.b0(false);
                            serviceClient.Z(new b3_2(serviceClient, app));
                        }
                    }
                }
                else {
                    m1_2.m(log);
                    log.M.f(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 17: {
                ((n2_2)this.argument).c0((Boolean)this.target, true);
                return;
            }
            case 16: {
                final y6_2 callback = (y6_2)this.target;
                final bf.o_2 frontend = (n2_2)this.argument;
                final m1_2 measurement = (m1_2)frontend.b;
                final o3_2 sessions = measurement.H;
                m1_2.l(sessions);
                final m1_2 sessionsOwner = (m1_2)sessions.b;
                final b1_2 prefs = sessionsOwner.e;
                m1_2.k(prefs);
                Long sessionId;
                // The session id is null when analytics storage consent is denied, when U(now)
                // returns true, or when the stored id is 0; only a non-null id goes to utils.z0.
                if (!prefs.S().i(w1_2.ANALYTICS_STORAGE)) {
                    final u0_2 log = sessionsOwner.f;
                    m1_2.m(log);
                    log.L.e("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                }
                else {
                    m1_2.k(prefs);
                    final g1_2 storedSession = prefs.R;
                    if (!prefs.U(System.currentTimeMillis()) && storedSession.g() != 0L) {
                        sessionId = storedSession.g();
                    }
                    else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    final j4_2 utils = measurement.I;
                    m1_2.k(utils);
                    utils.z0(callback, sessionId);
                }
                else {
                    try {
                        // declares the RemoteException the handler below expects
                        if (false) {
                            throw (RemoteException)null;
                        }
                        // A missing session id is still answered, with F2(null), so the caller is
                        // never left without a reply.
                        callback.F2(null);
                    }
                    catch (RemoteException ex) {
                        final u0_2 log = measurement.f;
                        m1_2.m(log);
                        log.G.f(ex, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 15: {
                final d4 store = ((r1_2)this.argument).a;
                store.W();
                final ue.e_2 entry = (ue.e_2)this.target;
                // A null zza() picks b0, otherwise a0; both need a stored app for the entry's app
                // id, and an unknown app skips the entry silently.
                if (entry.c.zza() == null) {
                    final String appId = entry.a;
                    md.d0_2.h(appId);
                    final l4_2 app = store.Q(appId);
                    if (app != null) {
                        store.b0(entry, app);
                    }
                }
                else {
                    final String appId = entry.a;
                    md.d0_2.h(appId);
                    final l4_2 app = store.Q(appId);
                    if (app != null) {
                        store.a0(entry, app);
                    }
                }
                return;
            }
            case 14: {
                this.initializeMeasurement();
                return;
            }
            case 13: {
                final ra_2 request = (ra_2)this.argument;
                final m1_2 measurement = ((c1_2)request.c).b;
                final j1_2 worker = measurement.G;
                m1_2.m(worker);
                worker.L();
                final Bundle bundle = new Bundle();
                // The request bundle carries only the package name; transaction code 1 sends it
                // and the reply is read back as a Bundle, then the reply Parcel is recycled.
                bundle.putString("package_name", (String)request.b);
                final o6_2 service = (o6_2)this.target;
                try {
                    final cf.a_2 binder = (m6_2)service;
                    final Parcel data = binder.a1();
                    l6_2.b(data, bundle);
                    final Parcel reply = binder.V0(data, 1);
                    final Bundle response = (Bundle)l6_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        final u0_2 log = measurement.f;
                        m1_2.m(log);
                        log.G.e("Install Referrer Service returned a null response");
                    }
                }
                catch (Exception ex) {
                    final u0_2 log = measurement.f;
                    m1_2.m(log);
                    log.G.f(ex.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                final j1_2 workerAgain = measurement.G;
                m1_2.m(workerAgain);
                workerAgain.L();
                // Every path through this case ends with this throw, after the worker's L() call.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 12: {
                final t1_2 component = (t1_2)this.target;
                component.a();
                // When ri.a_2.c() returns true this same runnable is handed to U to run later;
                // otherwise the pending task runs at most once, since c is zeroed before a() and a
                // repeated run finds 0.
                if (ri.a_2.c()) {
                    component.d().U(this);
                }
                else {
                    final ue.n_2 pendingTask = (ue.n_2)this.argument;
                    final boolean pending = pendingTask.c != 0L;
                    pendingTask.c = 0L;
                    if (pending) {
                        pendingTask.a();
                    }
                }
                return;
            }
            case 11: {
                final ch.f_2 executor = (ch.f_2)this.target;
                // Stores the current thread in executor.e; d0_2.k receives whether no thread was
                // stored before.
                md.d0_2.k((Thread)((AtomicReference)executor.e).getAndSet(Thread.currentThread()) == null);
                final Runnable runnable = (Runnable)this.argument;
                try {
                    runnable.run();
                }
                catch (Throwable t) {
                    try {
                        ((AtomicReference)executor.e).set(null);
                        executor.u();
                    }
                    catch (Throwable cleanupError) {
                        try {
                            final Object[] arguments = {cleanupError};
                            final Class[] parameterTypes = {Throwable.class};
                            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(t, arguments);
                        }
                        catch (Exception ex) {}
                    }
                    throw t;
                }
                ((AtomicReference)executor.e).set(null);
                executor.u();
                return;
            }
            case 10: {
                final ad.c_2 task = (ad.c_2)this.target;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.argument;
                // The counter must not go below zero; only the caller that brings it to 0 releases
                // resources, while every caller clears the two static collections and completes
                // its source.
                final int decrementAndGet = ((AtomicInteger)task.b).decrementAndGet();
                md.d0_2.k(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                    final vi.f_2 segmenterTask = (vi.f_2)task;
                    // Release happens under the task's own lock; j is set to null in the finally
                    // block even if the transaction with code 2 fails, and h is then set to true.
                    synchronized (segmenterTask) {
                        try {
                            // declares the RemoteException the handler below expects
                            if (false) {
                                throw (RemoteException)null;
                            }
                            final cf.a_2 segmenter = segmenterTask.j;
                            if (segmenter != null) {
                                final Parcel parcel = Parcel.obtain();
                                parcel.writeInterfaceToken(segmenter.c);
                                segmenter.L1(parcel, 2);
                            }
                        }
                        catch (RemoteException ex) {
                            Log.e("SubjectSegmenterTask", "Failed to release subject segmenter");
                        }
                        finally {
                            segmenterTask.j = null;
                        }
                        segmenterTask.h = true;
                        final vf_2 logger = segmenterTask.f;
                        final gb_2 event = gb_2.ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE;
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The close event is logged only when logger.d allows it for this time;
                        // the time is then recorded in logger.i and the record is sent on the
                        // shared executor.
                        if (logger.d(event, elapsedRealtime)) {
                            logger.i.put(event, elapsedRealtime);
                            final p2_2 details = new p2_2();
                            details.c = eb_2.TYPE_THIN;
                            final ad.a_2 record = new ad.a_2(details, 0);
                            final String name = logger.c();
                            qi.l_2.INSTANCE.execute(new bf.j_2(logger, record, event, name));
                        }
                    }
                    ((AtomicBoolean)task.c).set(false);
                }
                le.n_2.a.clear();
                le.t_2.a.clear();
                taskCompletionSource.setResult(null);
                return;
            }
            case 9: {
                final Callable callable = (Callable)this.target;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.argument;
                Object call;
                try {
                    call = callable.call();
                }
                catch (mi.a_2 ex) {
                    taskCompletionSource.setException(ex);
                    return;
                }
                catch (Exception ex) {
                    taskCompletionSource.setException(new mi.a_2("Internal error has occurred when executing ML Kit tasks", ex));
                    return;
                }
                taskCompletionSource.setResult(call);
                return;
            }
            case 8: {
                final ReferenceQueue referenceQueue = (ReferenceQueue)this.target;
                // Blocks on the queue until the set is empty; interrupts are swallowed and the
                // loop continues, so only an empty set ends it.
                while (!((Set)this.argument).isEmpty()) {
                    try {
                        final qi.k reference = (qi.k)referenceQueue.remove();
                        // A reference is cleared only if removing it from its own set a succeeded;
                        // one already removed is skipped.
                        if (!reference.a.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                    }
                    catch (InterruptedException ex) {}
                }
                return;
            }
            case 7: {
                final qc.e0_2 manager = (qc.e0_2)this.target;
                final SharedPreferences sharedPreferences = ((Context)this.argument).getSharedPreferences("admob", 0);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    // All fields are loaded under manager.a's lock, so readers using that lock
                    // never see a partial load; every read uses the current field as default, so a
                    // missing key keeps the in-memory value.
                    final Object lock = manager.a;
                    synchronized (lock) {
                        manager.f = sharedPreferences;
                        manager.g = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        manager.h = manager.f.getBoolean("use_https", manager.h);
                        manager.u = manager.f.getBoolean("content_url_opted_out", manager.u);
                        manager.i = manager.f.getString("content_url_hashes", manager.i);
                        manager.k_2 = manager.f.getBoolean("gad_idless", manager.k_2);
                        manager.v = manager.f.getBoolean("content_vertical_opted_out", manager.v);
                        manager.j = manager.f.getString("content_vertical_hashes", manager.j);
                        manager.r = manager.f.getInt("version_code", manager.r);
                        // When both flags hold, app settings reset to an empty string and time 0
                        // instead of being loaded.
                        if ((Boolean)um_2.g.o() && mc.r_2.e.c.j) {
                            manager.n = new tx("", 0L);
                        }
                        else {
                            final String settingsJson = manager.f.getString("app_settings_json", manager.n.e);
                            final long lastUpdate = manager.f.getLong("app_settings_last_update_ms", manager.n.f);
                            manager.n = new tx(settingsJson, lastUpdate);
                        }
                        manager.o = manager.f.getLong("app_last_background_time_ms", manager.o);
                        manager.q = manager.f.getInt("request_in_session_count", manager.q);
                        manager.p = manager.f.getLong("first_ad_req_time_ms", manager.p);
                        manager.s = manager.f.getStringSet("never_pool_slots", manager.s);
                        manager.w = manager.f.getString("display_cutout", manager.w);
                        manager.B = manager.f.getInt("app_measurement_npa", manager.B);
                        manager.C = manager.f.getInt("sd_app_measure_npa", manager.C);
                        manager.D = manager.f.getLong("sd_app_measure_npa_ts", manager.D);
                        manager.x = manager.f.getString("inspector_info", manager.x);
                        manager.y = manager.f.getBoolean("linked_device", manager.y);
                        manager.z = manager.f.getString("linked_ad_unit", manager.z);
                        manager.A = manager.f.getString("inspector_ui_storage", manager.A);
                        manager.l = manager.f.getString("IABTCF_TCString", manager.l);
                        manager.m = manager.f.getInt("gad_has_consent_for_cookies", manager.m);
                        manager.E = manager.f.getBoolean("is_install_referrer_reported", manager.E);
                        manager.F = manager.f.getInt("total_inflight_ad_limit", manager.F);
                        manager.G = manager.f.getInt("default_queue_capacity", manager.G);
                        try {
                            // A missing key parses as "{}"; bad JSON is logged and t keeps its
                            // previous value.
                            final String nativeSettings = manager.f.getString("native_advanced_settings", "{}");
                            manager.t = new JSONObject(nativeSettings);
                        }
                        catch (JSONException ex) {
                            final int logLevel = qc.c0_2.b;
                            rc.i_2.f("Could not convert native advanced settings to json object", ex);
                        }
                        manager.j();
                    }
                }
                catch (Throwable t) {
                    lc.k.C.h.d("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", t);
                    qc.c0_2.k();
                }
                return;
            }
            case 6: {
                ((q.f_2)this.argument).b_4.d((Bundle)this.target);
                return;
            }
            case 5: {
                ((pc.i_2)((ux)this.target).d).b.getWindow().setBackgroundDrawable((BitmapDrawable)this.argument);
                return;
            }
            case 4: {
                final b_2 client = (b_2)this.target;
                final r_2 listener = (r_2)this.argument;
                final i_2 result = l0_2.k;
                // Reports the fixed result l0_2.k with codes 24 and 9 through client.J, then hands
                // the listener that result with an empty value; kinds 3 and 1 do the same with
                // codes 7 and 13.
                client.J(24, 9, result);
                final com.google.android.gms.internal.play_billing.p_2 emptyList = com.google.android.gms.internal.play_billing.r_2.b;
                listener.b(result, com.google.android.gms.internal.play_billing.v_2.e);
                return;
            }
            case 3: {
                final b_2 client = (b_2)this.target;
                final com.revenuecat.purchases.google.usecase.c_2 listener = (com.revenuecat.purchases.google.usecase.c_2)this.argument;
                final i_2 result = l0_2.k;
                client.J(24, 7, result);
                final com.google.android.gms.internal.play_billing.p_2 emptyList = com.google.android.gms.internal.play_billing.r_2.b;
                final com.google.android.gms.internal.play_billing.v_2 empty = com.google.android.gms.internal.play_billing.v_2.e;
                // The listener gets a v_2 built from two empty values.
                listener.a(result, new v_2(empty, empty));
                return;
            }
            case 2: {
                final Future future = (Future)this.target;
                // Acts only on a future still running: it is cancelled with interruption, logged,
                // and the optional timeout callback runs; a finished or cancelled future is left
                // alone.
                if (!future.isDone() && !future.isCancelled()) {
                    final Runnable onTimeout = (Runnable)this.argument;
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.t_2.h("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 1: {
                final b_2 client = (b_2)this.target;
                final com.revenuecat.purchases.google.usecase.b_2 listener = (com.revenuecat.purchases.google.usecase.b_2)this.argument;
                final i_2 result = l0_2.k;
                client.J(24, 13, result);
                // This listener receives null data with the result.
                listener.a(result, null);
                return;
            }
            case 0: {
                final b_2 client = (b_2)this.target;
                final i_2 result = (i_2)this.argument;
                // Reads client.f.d on each call; with no listener the result is only logged and
                // dropped.
                if (((s_2)client.f.d) != null) {
                    ((s_2)client.f.d).onPurchasesUpdated(result, null);
                }
                else {
                    com.google.android.gms.internal.play_billing.t_2.h("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            default: {
                x9.x_2.c();
                final int runtimeField = z9.a_2.e;
                // The target is wrapped as a single-element array before being passed to e on the
                // argument's a field.
                final fa.p_2[] events = {(fa.p_2)this.target};
                ((z9.a_2)this.argument).a.e(events);
                return;
            }
        }
    }
}
