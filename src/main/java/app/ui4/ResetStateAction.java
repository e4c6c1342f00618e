/*
 * Click action that resets a visibility state and then acts on the generation repository. Mode 0
 * sets the state to null and calls refresh. Any other mode sets it to false and clears the
 * repository's store.
 */
package app.ui4;

import app.dispatch2.MutableState2;
import app.functions.ClickAction;
import app.lang.Unit;
import app.wallpaper5.GenerationRepository;

public final class ResetStateAction implements ClickAction {
  public final int mode;
  public final GenerationRepository viewModel;
  public final MutableState2 visibleState;

  public ResetStateAction(GenerationRepository viewModel, MutableState2 visibleState, int mode) {
    this.mode = mode;
    this.viewModel = viewModel;
    this.visibleState = visibleState;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0 -> {
        // The state is reset before the repository call, so the reset has already happened if
        // refresh throws.
        visibleState.setValue(null);
        viewModel.refresh();
      }
      default -> {
        visibleState.setValue(Boolean.FALSE);
        viewModel.getStore().clear();
      }
    }
    return Unit.INSTANCE;
  }
}
