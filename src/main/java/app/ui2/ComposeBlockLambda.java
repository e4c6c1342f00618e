/*
 * Adapts four composable bodies to one three-argument function type, picking the body by the kind
 * field and reading the captured target as a different type in each branch. Kind 0 runs a captured
 * two-argument block. Kind 1 builds a graphics-layer modifier whose scale and alpha follow a
 * Boolean transition. Kind 2 draws a tinted renderer from a config value, and any other kind draws
 * a captured Drawable. Every branch except kind 1 first asks the composer whether to run, and
 * otherwise skips to the group end.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import app.animation.AnimatedFloat;
import app.animation.Easing;
import app.animation.FloatSpec;
import app.animation.TransitionState;
import app.animation.Transitions;
import app.config.Config;
import app.core.Unit;
import app.dispatch2.ComposeState;
import app.dispatch2.Composer;
import app.functions.ComposeFunction3;
import app.functions.Function2;
import app.graphics.ColorFilter;
import app.graphics.GraphicsModifiers;
import app.menu.ItemScope;
import app.render.DrawableRenderers;
import app.render.TintedRenderers;
import app.tokens.SpringKind;
import app.ui.Modifier2;

public final class ComposeBlockLambda implements ComposeFunction3 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls to
     * the Drawable branch.
     */
    public final int kind;
    /**
     * Cast differently per branch: a Function2 for kind 0, a TransitionState for kind 1, a Config
     * for kind 2 and a Drawable otherwise. A mismatched pairing fails with ClassCastException
     * inside invoke.
     */
    public final Object target;

    public ComposeBlockLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.kind) {
            case 0: {
                ItemScope $this$null = (ItemScope)a1;
                Composer composer2 = (Composer)a2;
                int n = ((Number)a3).intValue();
                // The change test compares the masked value with 16. For n = 16 they are equal, so
                // the test is false; for n = 17 the masked value is 17 and the test is true.
                if (composer2.shouldExecute(n & 1, (n & 0x11) != 16)) {
                    ((Function2)this.target).invoke(composer2, 0);
                } else {
                    // When not executing, the target is never invoked and the composer jumps past
                    // the rest of this group.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier2 $this$graphicsLayer = (Modifier2)a1;
                Composer $composer = (Composer)a2;
                ((Number)a3).intValue();
                // Every startGroup in this branch, including this outer one, is matched by an
                // endGroup(false) before the modifier is returned, which keeps the composer's
                // group nesting balanced.
                $composer.startGroup(-1498516085);
                FloatSpec scaleSpec = BottomSheetWidget.animationSpec(SpringKind.FastSpatial, $composer);
                FloatSpec alphaSpec = BottomSheetWidget.animationSpec(SpringKind.FastEffects, $composer);
                TransitionState transition = (TransitionState)this.target;
                Easing linear = Transitions.Linear;
                // Both the current value and the target state's value are cast to Boolean, so this
                // transition must carry Boolean states.
                Object current = transition.current();
                ComposeState targetState = transition.targetState;
                // Scale: 1.0 when shown, 0.8 when hidden
                boolean currentVisible = (Boolean)current;
                $composer.startGroup(-1553362193);
                float initialScaleValue = currentVisible ? 1.0f : 0.8f;
                $composer.endGroup(false);
                Float initialScale = initialScaleValue;
                boolean targetVisible = (Boolean)targetState.getValue();
                $composer.startGroup(-1553362193);
                float targetScaleValue = targetVisible ? 1.0f : 0.8f;
                $composer.endGroup(false);
                Float targetScale = targetScaleValue;
                // update is called on the transition before each of the two animateFloat calls,
                // once for scale and once for alpha.
                transition.update();
                $composer.startGroup(386845748);
                $composer.endGroup(false);
                // Animates between the two scale values with the FastSpatial spec and linear
                // easing. Alpha below uses the FastEffects spec instead.
                AnimatedFloat scaleAnim = Transitions.animateFloat(transition, initialScale, targetScale, scaleSpec, linear, $composer, 196608);
                // Alpha: 1.0 when shown, 0.0 when hidden
                boolean currentShown = (Boolean)transition.current();
                $composer.startGroup(2073045083);
                float initialAlphaValue = currentShown ? 1.0f : 0.0f;
                $composer.endGroup(false);
                Float initialAlpha = initialAlphaValue;
                boolean targetShown = (Boolean)targetState.getValue();
                $composer.startGroup(2073045083);
                float targetAlphaValue = targetShown ? 1.0f : 0.0f;
                $composer.endGroup(false);
                Float targetAlpha = targetAlphaValue;
                transition.update();
                $composer.startGroup(-281714272);
                $composer.endGroup(false);
                AnimatedFloat alphaAnim = Transitions.animateFloat(transition, initialAlpha, targetAlpha, alphaSpec, linear, $composer, 196608);
                // The same animated scale fills both of the first two float arguments, so the
                // layer scales evenly, and alpha comes third. A hidden-to-shown transition moves
                // scale from 0.8 to 1.0 and alpha from 0.0 to 1.0.
                Modifier2 finalModifier = GraphicsModifiers.graphicsLayer($this$graphicsLayer, ((Number)scaleAnim.valueState.getValue()).floatValue(), ((Number)scaleAnim.valueState.getValue()).floatValue(), ((Number)alphaAnim.valueState.getValue()).floatValue(), 0.0f, null, 131064);
                $composer.endGroup(false);
                return finalModifier;
            }
            case 2: {
                long tintColor = ((ColorFilter)a1).color;
                Composer composer = (Composer)a2;
                int n = ((Number)a3).intValue();
                // When bits 1 and 2 are both clear, the composer is asked whether the tint
                // changed, and 4 or 2 is ORed in. Starting from n = 0, a changed tint gives 4 and
                // an unchanged one gives 2.
                if ((n & 6) == 0) {
                    n |= (composer.changed(tintColor) ? 4 : 2);
                }
                // The test is false only when bits 4 and 1 are set and bit 0 is clear. So n = 18
                // fails the test, while n = 2 or n = 20 passes it.
                if (composer.shouldExecute(n & 1, (n & 0x13) != 18)) {
                    // The mask is shifted up three bits and kept to 0x70 before it is passed on. n
                    // = 4 becomes 32 and n = 2 becomes 16.
                    TintedRenderers.draw(((Config)this.target).value, tintColor, composer, n << 3 & 0x70);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                long tintColor = ((ColorFilter)a1).color;
                Composer $composer = (Composer)a2;
                int $changed = ((Number)a3).intValue();
                if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
                    // For any kind outside 0 to 2, the target must be a Drawable. It is drawn with
                    // the constant 48 as the final argument.
                    DrawableRenderers.renderer.drawDrawable((Drawable)this.target, $composer, 48);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
