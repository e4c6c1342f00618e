/*
 * The worker factory builds only SyncUserTask; for any other class name it returns null, and
 * WorkManager then creates that worker itself.
 */
package j4;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import account.AuthorizationGatewayImpl;
import account.FirebaseUserDataSource;

import cyvinix.wallpaper.one4wall.datasource.worker.SyncUserTask;

/**
 * Stand-in for the generated dependency-injection component of the older app generation: it
 * builds the workers whose constructors take injected services.
 */
public final class AppComponent {
    public final Context context;
    public final WorkerFactory workerFactory = new WorkerFactory() {
        @Override
        public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                @NonNull WorkerParameters workerParameters) {
            if (!workerClassName.equals(SyncUserTask.class.getName())) return null;
            return new SyncUserTask(appContext, workerParameters, new FirebaseUserDataSource(), new AuthorizationGatewayImpl());
        }
    };

    public AppComponent(Context context) {
        this.context = context;
    }
}
