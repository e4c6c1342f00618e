package q5;

/** WorkManager's WorkRequest under the older generation's shrunk name. */
public final class WorkRequest {
    public final androidx.work.OneTimeWorkRequest request;

    public WorkRequest(androidx.work.OneTimeWorkRequest request) {
        this.request = request;
    }
}
