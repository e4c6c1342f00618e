/*
 * Pointer input handler with two modes chosen by constructor. Kind 0 runs a drag coroutine built
 * around the offset and size states and an interaction tracker. Kind 1 runs tap detection that
 * dispatches to a creation template with a counter and the same two states. The scope and state
 * fields hold different types for each kind and are cast back in invoke, so each constructor fixes
 * which casts are valid. Both paths return the coroutine suspended marker unchanged so the caller
 * can resume later, and return Unit otherwise.
 */
package app.onboarding;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.ui.DispatchLambda;

import app.ui.StateSetterLambda;

import app.ui.UnlockCoroutine;

import app.ui.PressHandler;

import app.ui.GestureDetectors;

import app.ui.PressScope;

import app.dispatch2.Counter;

import app.dispatch2.MutableState2;

import app.wallpaper5.CreationTemplate;

import app.wallpaper.compose.CoroutineScope;

import app.wallpaper.compose.DelayKt;

import app.interaction.InteractionTracker;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GestureHandler implements PointerInputEventHandler {

  public final int kind;
  public final Object scope;
  public final Object state;
  public final MutableState2 offsetState;
  public final MutableState2 sizeState;

  public GestureHandler(
      app.wallpaper5.CreationTemplate template,
      app.dispatch2.Counter counter,
      MutableState2 offsetState,
      MutableState2 sizeState
  ) {
    this.kind = 1;
    this.scope = template;
    this.state = counter;
    this.offsetState = offsetState;
    this.sizeState = sizeState;
  }

  public GestureHandler(
      app.wallpaper.compose.CoroutineScope scope,
      MutableState2 offsetState,
      InteractionTracker counter,
      MutableState2 sizeState
  ) {
    this.kind = 0;
    this.scope = scope;
    this.offsetState = offsetState;
    this.state = counter;
    this.sizeState = sizeState;
  }

  @Override
  public Object invoke(PointerInputScope pointerScope, Continuation continuation) {

    switch (kind) {
      case 0: {

        CoroutineScope appScope =
            (CoroutineScope) scope;

        // The drag callback gets the coroutine scope, the offset state and the tracker. The size
        // state is wrapped separately in a setter, and both are passed to the coroutine together
        // with a PressScope over the pointer scope.
        HandleDragLambda onDrag =
            new HandleDragLambda(
                appScope,
                offsetState,
                (InteractionTracker) state,
                null
            );

        StateSetterLambda onDragEnd =
            new StateSetterLambda(sizeState, 7);

        PressHandler predicate = GestureDetectors.NO_PRESS;

        PressScope dragDetector = new PressScope(pointerScope);

        Object result = DelayKt.runScoped(
            new UnlockCoroutine(
                pointerScope,
                onDrag,
                onDragEnd,
                dragDetector,
                null,
                0
            ),
            continuation
        );

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }

      default: {

        CreationTemplate effectCallback =
            (CreationTemplate) scope;

        Counter key = (Counter) state;

        DispatchLambda onTransform =
            new app.ui.DispatchLambda(
                effectCallback,
                pointerScope,
                key,
                offsetState,
                sizeState,
                5
            );

        // Tap detection runs on the pointer scope with the dispatch callback; this suspending
        // call's result is returned.
        Object result = GestureDetectors.detectTaps(
            pointerScope,
            null,
            onTransform,
            continuation,
            7
        );

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }
    }
  }
}
