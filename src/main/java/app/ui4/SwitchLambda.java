/*
 * Draws one BottomSheet button whose click handler is a remembered ResetStateAction over a
 * GenerationRepository and a MutableState2. The constructor's argument order picks the variant:
 * repository first gives variant 0, with ResetStateAction's third argument 1 and
 * primaryButtonContent; state first gives variant 1, with third argument 0 and
 * secondaryButtonContent. Both skip the body when the composer allows it.
 */
package app.ui4;

import app.dispatch2.Composer;
import app.dispatch2.Composer2;
import app.dispatch2.MutableState2;
import app.ui2.BottomSheetWidget;
import app.wallpaper5.GenerationRepository;
import base.Unit;
import functions.ClickAction;
import functions.Function2;

public final class SwitchLambda implements Function2 {
    public final int $r8$classId;
    public final GenerationRepository $repository;
    public final MutableState2 $source;

    /**
     * Repository-first constructor, which fixes variant 0.
     */
    public SwitchLambda(GenerationRepository generationRepository, MutableState2 mutableState2) {
        this.$r8$classId = 0;
        this.$repository = generationRepository;
        this.$source = mutableState2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean changed;
        Object rememberedValue;
        Composer composer = (Composer) composerArg;
        switch (this.$r8$classId) {
            case 0:
                // Flags whose low two bits equal 2, such as 2 or 6, pass false and allow skipping;
                // flags 3 passes (1, true).
                if (!composer.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Variant 0 keys its remembered action on the repository instance alone; the
                    // state is not part of the key.
                    changed = composer.changedInstance(this.$repository);
                    rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer2.Empty) {
                        ResetStateAction resetStateAction2 = new ResetStateAction(this.$repository, this.$source, 1);
                        composer.updateRememberedValue(resetStateAction2);
                        rememberedValue = resetStateAction2;
                    }
                    ClickAction clickAction = (ClickAction) rememberedValue;
                    // Only the click action and the shared content slot are supplied; the other
                    // slots are null or false.
                    BottomSheetWidget.BottomSheet(clickAction, null, false, null, null, null, ComposableSingletons.primaryButtonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                if (!composer.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    MutableState2 mutableState2 = this.$source;
                    // Variant 1 keys on both the state and the repository, combined with |= so
                    // both checks are evaluated.
                    changed = composer.changed(mutableState2);
                    GenerationRepository generationRepository = this.$repository;
                    changed |= composer.changedInstance(generationRepository);
                    rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer2.Empty) {
                        ResetStateAction resetStateAction3 = new ResetStateAction(generationRepository, mutableState2, 0);
                        composer.updateRememberedValue(resetStateAction3);
                        rememberedValue = resetStateAction3;
                    }
                    ClickAction clickAction2 = (ClickAction) rememberedValue;
                    BottomSheetWidget.BottomSheet(clickAction2, null, false, null, null, null, ComposableSingletons.secondaryButtonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * State-first constructor, which fixes variant 1.
     */
    public SwitchLambda(MutableState2 mutableState2, GenerationRepository generationRepository) {
        this.$r8$classId = 1;
        this.$source = mutableState2;
        this.$repository = generationRepository;
    }
}
