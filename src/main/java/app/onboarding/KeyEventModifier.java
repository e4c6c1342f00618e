/*
 * Builds a key event modifier during composition. It remembers a focus tracker and a key debouncer
 * in slots, wraps them with the configuration in a new KeyEventProcessor, and attaches that
 * processor's process method through KeyModifiers.onKeyEvent. The bound function reference is
 * cached in a third slot and is rebuilt only when the composer reports the processor instance
 * changed or the slot is empty.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;

import kotlin.reflect.KFunction;

import app.dispatch2.Composer;

import app.dispatch2.Composer2;

import app.keys.KeyModifiers;

import app.reflect.BoundFunctionReference;

import app.state.FocusTracker;

import app.state.InputSession;

import app.textinput.InputValue;

import app.textinput.KeyMapping;

import app.modifier.AppTheme;

import app.modifier.Modifier2;

public final class KeyEventModifier implements Function3 {

    public final KeyInputConfig config;
    public final InputSession scope;
    public final InputValue insets;
    public final boolean enabled;
    public final boolean focusable;
    public final KeyMapping keyMap;
    public final KeyInputListener keyListener;
    public final Function1 onKeyEvent;
    public final int requestId;

    public KeyEventModifier(
        KeyInputConfig config,
        InputSession scope,
        InputValue insets,
        boolean enabled,
        boolean focusable,
        KeyMapping keyMap,
        KeyInputListener keyListener,
        Function1 onKeyEvent,
        int requestId
    ) {
        this.config = config;
        this.scope = scope;
        this.insets = insets;
        this.enabled = enabled;
        this.focusable = focusable;
        this.keyMap = keyMap;
        this.keyListener = keyListener;
        this.onKeyEvent = onKeyEvent;
        this.requestId = requestId;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object flags) {
        Modifier2 mod = (Modifier2) modifier;
        Composer c = (Composer) composer;
        ((Integer) flags).getClass();

        c.startReplaceGroup(851809892);

        // Slots are read by position, so these three nextSlot calls must keep their order on every
        // composition; the first two return the same tracker and debouncer across recompositions.
        Object focusState = c.nextSlot();

        if (focusState == Composer2.EMPTY) {
            focusState = new FocusTracker();
            c.updateSlot(focusState);
        }

        Object debouncer = c.nextSlot();

        if (debouncer == Composer2.EMPTY) {
            debouncer = new KeyDebouncer();
            c.updateSlot(debouncer);
        }

        // A new processor is built on each call from the remembered tracker and debouncer plus the
        // current configuration values.
        KeyEventProcessor processor = new KeyEventProcessor(
            config,
            scope,
            insets,
            enabled,
            focusable,
            (FocusTracker) focusState,
            keyMap,
            keyListener,
            (KeyDebouncer) debouncer,
            onKeyEvent,
            requestId
        );

        boolean changed = c.changedInstance(processor);
        Object existing = c.nextSlot();

        if (changed || existing == Composer2.EMPTY) {
            existing = new BoundFunctionReference(
                1,
                processor,
                KeyEventProcessor.class,
                "process",
                "process-ZmokQxo(Landroid/view/KeyEvent;)Z",
                0,
                1
            );
            c.updateSlot(existing);
        }

        @SuppressWarnings("unchecked")
        Function1 keyHandler = (Function1) (KFunction) existing;

        Modifier2 result = KeyModifiers.onKeyEvent(
            AppTheme.INSTANCE,
            keyHandler
        );

        // The replace group opened at the start is closed before returning, which keeps the group
        // structure balanced.
        c.endGroup(false);

        return result;
    }
}
