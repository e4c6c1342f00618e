package vh;

import android.app.Application;

import com.revenuecat.purchases.PurchasesConfiguration;

import cyvinix.wallpaper.one4wall.One4WallApplication;

import di.TaskManager;

import j4.AppComponent;

/**
 * Stand-in for the generated dependency-injection base of the application (Hilt's
 * Hilt_... class): before the application's onCreate body runs it injects the fields that the
 * application reads.
 */
public abstract class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        One4WallApplication app = (One4WallApplication) this;
        app.appComponent = new AppComponent(app);
        app.oneTimeTaskManager = new TaskManager(app);
        app.purchaseConfig = new PurchasesConfiguration.Builder(app, "").build();
    }
}
