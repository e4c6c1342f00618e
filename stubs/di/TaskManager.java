package di;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

/** Stand-in for the injected one-time task manager: enqueues unique work with WorkManager. */
public final class TaskManager {
    public final Scheduler scheduler;

    public TaskManager(Context context) {
        scheduler = new Scheduler(context);
    }

    public static final class Scheduler {
        private final Context context;

        Scheduler(Context context) {
            this.context = context;
        }

        public void enqueue(q5.WorkRequest request, String uniqueName) {
            WorkManager.getInstance(context).enqueueUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, request.request);
        }
    }
}
