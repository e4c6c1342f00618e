package yj;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Timber's forest (minified): planted trees receive every logged message. */
public final class LogRegistry {
    private final CopyOnWriteArrayList<LogTree> trees = new CopyOnWriteArrayList<>();

    public void plant(LogTree tree) {
        trees.add(tree);
    }

    public void log(int priority, String message) {
        for (LogTree tree : trees) tree.log(priority, message);
    }
}
