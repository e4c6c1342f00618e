/*
 * Resume state for GenerationRepository.fetchBalance, called in its static form with the
 * repository as first argument. Resumption stores result, sets resumeState's sign bit (label is
 * unchanged) and re-enters with itself.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public final GenerationRepository owner;
    public ho.a_2 cursor;
    public Object result;
    public int resumeState;

    public KeyContinuation(GenerationRepository generationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = generationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        GenerationRepository generationRepository = this.owner;
        return GenerationRepository.fetchBalance(generationRepository, null, this);
    }
}
