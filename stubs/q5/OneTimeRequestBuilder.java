/*
 * Builds a real OneTimeWorkRequest for the worker class, carrying over only the tags, input data
 * and constraints set here.
 */
package q5;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

/** WorkManager's OneTimeWorkRequest.Builder under the older generation's shrunk name. */
public final class OneTimeRequestBuilder extends RequestBuilder {
    private final Class<? extends ListenableWorker> worker;

    public OneTimeRequestBuilder(Class<? extends ListenableWorker> worker) {
        this.worker = worker;
    }

    @Override
    public WorkRequest build() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker);
        for (String tag : tags) builder.addTag(tag);
        if (workSpec.input != null) builder.setInputData(workSpec.input.real);
        if (workSpec.constraints != null) builder.setConstraints(workSpec.constraints.real);
        return new WorkRequest(builder.build());
    }
}
