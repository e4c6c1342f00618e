/*
 * Resume state for RewardUnlockManager.claimReward. Resumption stores the value in stageResult,
 * sets label's sign bit and re-enters claimReward with itself; the stage field is not changed
 * here.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PipelineContinuation extends ContinuationImpl {
    public int label;
    public final RewardUnlockManager owner;
    public UsageParser stage;
    public Object stageResult;

    public PipelineContinuation(RewardUnlockManager rewardUnlockManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = rewardUnlockManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.stageResult = obj;
        this.label |= Integer.MIN_VALUE;
        RewardUnlockManager rewardUnlockManager = this.owner;
        return rewardUnlockManager.claimReward(null, null, null, this);
    }
}
