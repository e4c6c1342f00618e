package q5;

import java.util.LinkedHashSet;
import java.util.Set;

/** WorkManager's WorkRequest.Builder under the older generation's shrunk name. */
public abstract class RequestBuilder {
    public final Set<String> tags = new LinkedHashSet<>();
    public final z5.WorkSpec workSpec = new z5.WorkSpec();

    public abstract WorkRequest build();
}
