/*
 * Converts event records into Bundles and empties a directory tree through a FileStore. Deletion
 * descends into each subdirectory before deleting it and keeps going past failures. At the end it
 * reports the first failure as an undeclared checked exception.
 */
package app.wallpaper3;

import android.os.Bundle;

import eventlog.EventRecord;
import filesystem.FileRef;
import filesystem.FileStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EventBundleUtils {

    /**
     * Returns one Bundle per record, in input order, each holding the record's type and timestamp;
     * an empty input gives an empty list.
     */
    public static final ArrayList toBundles(ArrayList<EventRecord> eventRecords) {
        ArrayList<Bundle> result = new ArrayList<>();
        for (EventRecord item : eventRecords) {
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", item.eventType);
            bundle.putLong("event_timestamp", item.timestamp);
            result.add(bundle);
        }
        return result;
    }

    /**
     * Deletes everything under fileRef but not fileRef itself; a missing directory makes the call
     * return without doing anything.
     */
    public static final void deleteRecursively(FileStore fileStore, FileRef fileRef) {
        try {
            List<FileRef> children;
            try {
                children = fileStore.list(fileRef);
            } catch (FileNotFoundException e) {
                return;
            }

            IOException firstException = null;
            Iterator<FileRef> it = children.iterator();
            while (it.hasNext()) {
                FileRef child = it.next();
                try {
                    if (fileStore.stat(child).isDirectory) {
                        // A failure inside the subtree lands in the catch below, so this child's
                        // own delete is skipped.
                        deleteRecursively(fileStore, child);
                    }
                    fileStore.delete(child);
                } catch (IOException e2) {
                    if (firstException == null) {
                        firstException = e2;
                    }
                }
            }

            if (firstException != null) {
                throw firstException;
            }
        } catch (Throwable thrown) {
            // Passes the collected IOException, or anything else thrown, to callers unchanged,
            // even though the method declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
