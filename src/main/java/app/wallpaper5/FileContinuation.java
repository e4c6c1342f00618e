/*
 * Frame for a suspended GenerationStore.downloadImage call, holding its file and temp file between
 * suspensions; invokeSuspend records the resumed value, sets label's sign bit and re-enters
 * downloadImage on the store with this frame.
 */
package app.wallpaper5;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileContinuation extends ContinuationImpl {
    public File file;
    public File tempFile;
    public Object result;
    public int label;
    public final GenerationStore store;

    public FileContinuation(GenerationStore this$0, ContinuationImpl completion) {
        super(completion);
        this.store = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.downloadImage(null, null, this);
    }
}
