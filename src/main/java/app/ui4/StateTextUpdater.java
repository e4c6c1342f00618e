/*
 * Writes a CreationText into a state on click: kind 0 stores its id, and any other kind stores the
 * string form of its JSON.
 */
package app.ui4;

import app.dispatch2.MutableState2;
import app.function.ClickAction;
import app.kv.Unit;
import app.wallpaper5.CreationText;

public final class StateTextUpdater implements ClickAction {
    public final int kind;
    public final CreationText source;
    public final MutableState2 state;

    public StateTextUpdater(CreationText $source, MutableState2 $state, int kind) {
        this.kind = kind;
        this.source = $source;
        this.state = $state;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            case 0 -> invoke$lambda$0(source, state);
            default -> invoke$lambda$1(source, state);
        };
    }

    private static final Unit invoke$lambda$0(CreationText text, MutableState2 state) {
        state.setValue(text.getId());
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$1(CreationText text, MutableState2 state) {
        // toJson is turned into a String before storing, so the state holds text rather than the
        // JSON object.
        String string = text.toJson().toString();
        state.setValue(string);
        return Unit.INSTANCE;
    }
}
