/*
 * Composable callback that renders a labeled value by forwarding its captured title, subtitle,
 * modifier, two long times and tag to PaywallScreensKt.LabeledValue. It passes on the composer it
 * receives, the changed flags with bit 0 set and run through updateChangedFlags, and the default
 * flags unchanged. The second argument is ignored.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.modifier.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final long startTime;
    public final long endTime;
    public final String tag;
    public final int changedFlags;
    public final int defaultFlags;
    public TextRowContent(String title, String subtitle, Modifier modifier, long startTime, long endTime, String tag, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tag = tag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 turns captured flags of 0 into 1 before updateChangedFlags. defaultFlags
        // is passed through untouched.
        PaywallScreensKt.LabeledValue(this.title, this.subtitle, this.modifier, this.startTime, this.endTime, this.tag, (Composer)obj, ComposeStateFactory.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return (Object)Unit.INSTANCE;
    }
}
