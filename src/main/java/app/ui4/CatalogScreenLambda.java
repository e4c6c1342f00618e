/*
 * Picks one of several composable bodies for the wallpaper catalog screen from the stored mode.
 * Mode 0 builds a centered column node with a description text and a boxed content block from
 * SettingsContent2. After those it shows either a retry sheet bound to the view model's
 * loadCollections when collection loading failed, or a loading text while the collection list is
 * still empty. Mode 1 forwards the shared state and view model to
 * CategoryComposables.interestsList, and modes 2 and 3 forward them to collectionList. Any other
 * mode shows a dialog sheet only when the search text is not blank.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.Composer2;
import app.dispatch2.CompositionLocalMap;
import app.focus.ReferenceInvoker;
import app.functions.ClickAction;
import app.functions.Function2;
import app.wallpaper3.ResourceStrings;
import app.lambda.ComposableLambdas;
import app.lang.FormatArgument;
import app.lang.Unit;
import app.layout.LayoutModifiers;
import app.layout.MeasurePolicies;
import app.layout.MeasurePolicy;
import app.layout.Modifiers;
import app.layout.SpacingHelper;
import app.node.NodeApplier;
import app.node.NodeFactory;
import app.scroll.SpacingModifierExtensions;
import app.strings.StringUtils;
import app.ui.Alignment;
import app.ui.AlignmentSpec;
import app.ui.AppTheme;
import app.ui.Modifier2;
import app.ui.ModifierHelper;
import app.ui2.BottomSheetWidget;
import app.ui2.Text;
import cyvinix.wallpaper.one4wall.R;

public final class CatalogScreenLambda implements Function2 {
  public final int mode;
  public final AppState viewModelState;
  public final WallpaperCatalogViewModel viewModel;

  /**
   * The branch is chosen from endIndex alone; startIndex is accepted but not kept.
   */
  public CatalogScreenLambda(AppState viewModelState, WallpaperCatalogViewModel viewModel, int startIndex, int endIndex) {
    mode = endIndex;
    this.viewModelState = viewModelState;
    this.viewModel = viewModel;
  }

  /**
   * Takes the mode first; the parameter names do not match the fields they fill, since the
   * parameter called viewModel holds the AppState and the one called state holds the catalog view
   * model.
   */
  public CatalogScreenLambda(int viewModelState, AppState viewModel, WallpaperCatalogViewModel state) {
    mode = viewModelState;
    this.viewModelState = viewModel;
    this.viewModel = state;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    switch(mode) {
      case 0: {
        final Composer composer = (Composer) arg0;
        final int changes = ((Integer) arg1).intValue();
        // With changes equal to 2 the low two bits are 0b10, so the second argument is false and
        // the composer may skip the body and keep its previous output; with changes equal to 3
        // that argument is true and the body runs.
        if (!composer.shouldExecute(changes & 0b00000000000000000000000000000001, (changes & 0b00000000000000000000000000000011) != 0b00000000000000000000000000000010)) {
          composer.skipToGroupEnd();
        } else {
          // Builds the column's modifier chain from the theme root: a size call using 420, then
          // padding derived from the composer's scope.
          Modifier2 fillWidth = LayoutModifiers.size(AppTheme.INSTANCE, 0.0F, 420, 1);
          Modifier2 box = SpacingModifierExtensions.padded(fillWidth, SpacingModifierExtensions.scopeOf(composer), true);
          AlignmentSpec alignment = Alignment.CENTER;
          // Children are placed with a gap of 12 and centered.
          MeasurePolicy measurePolicy = MeasurePolicies.create(SpacingHelper.gap(12), alignment, composer, 6);
          int hash = Long.hashCode(composer.compoundKeyHash);
          CompositionLocalMap localMap = composer.currentCompositionLocalMap();
          Modifier2 modifiers = ModifierHelper.materialize(composer, box);
          final NodeApplier applier = NodeFactory.CONSTRUCTOR;
          // startNode must be followed by createNode on first insertion or useNode on
          // recomposition before any setter runs; the node stays open until endGroup(true) at the
          // end of this branch.
          composer.startNode();
          if (composer.inserting) {
            composer.createNode(applier);
          } else {
            composer.useNode();
          }
          // These five setters push measure policy, local map, key hash, block and modifiers onto
          // the node just created or reused, so they must come after the insert/reuse choice.
          ComposeStateFactory.set(composer, measurePolicy, NodeFactory.SET_MEASURE_POLICY);
          ComposeStateFactory.set(composer, localMap, NodeFactory.SET_COMPOSITION_LOCAL_MAP);
          ComposeStateFactory.set(composer, hash, NodeFactory.SET_COMPOSITE_KEY_HASH);
          ComposeStateFactory.setBlock(composer, NodeFactory.SET_BLOCK);
          ComposeStateFactory.set(composer, modifiers, NodeFactory.SET_MODIFIER);
          int resId = R.string.catalog_interests_description;
          Text.text(ResourceStrings.stringResource(resId, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
          AppState state = viewModelState;
          WallpaperCatalogViewModel catalog = this.viewModel;
          // The content block wraps SettingsContent2 mode 0 through rememberLambda under a fixed
          // key, sharing the same state and view model as this screen.
          Modifiers.box(null, SpacingHelper.gap(8), null, null, 0, 0, ComposableLambdas.rememberLambda(-378965291, new SettingsContent2(0, state, catalog), composer), composer, 1572912, 61);
          // The error check comes first, so when collectionsError is set the retry sheet is shown
          // even if collections is also empty.
          if (state.collectionsError) {
            composer.startReplaceGroup(-28096778);
            boolean changed = composer.changed(catalog);
            Object value = composer.rememberedValue();
            // The retry callback is rebuilt only when the view model instance changed or nothing
            // has been remembered yet (the Empty sentinel); otherwise the cached invoker is
            // reused.
            if (changed || (value == Composer2.Empty)) {
              // A bound reference to the view model's loadCollections, so triggering retry reloads
              // the collections.
              ReferenceInvoker invoker = new ReferenceInvoker(0, catalog, WallpaperCatalogViewModel.class, "loadCollections", "loadCollections()V", 0, 14);
              composer.updateRememberedValue(invoker);
              value = invoker;
            }
            ClickAction retryAction = (ClickAction) value;
            BottomSheetWidget.sheet(retryAction, null, false, null, null, null, SharedCallbacks.NO_OP, composer, 805306368, 510);
            composer.endGroup(false);
          } else {
            // An empty list with no error counts as still loading; a non-empty list draws nothing
            // here, but each branch still opens a replace group with its own key, closed by the
            // single endGroup below.
            if (state.collections.isEmpty()) {
              composer.startReplaceGroup(-28091837);
              String str = LocalizedStrings.localizedString("loading", new FormatArgument[0], composer);
              Text.text(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
              composer.startReplaceGroup(-870828686);
            }
            composer.endGroup(false);
          }
          // Closes the column node opened by startNode.
          composer.endGroup(true);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        final Composer composer = (Composer) arg0;
        final int changes = ((Integer) arg1).intValue();
        final int hash = ComposeStateFactory.updateChangedFlags(1);
        // Passes flags from updateChangedFlags(1) rather than the incoming changes value.
        CategoryComposables.interestsList(viewModelState, viewModel, composer, hash);
        return Unit.INSTANCE;
      }
      case 2: {
        final Composer composer = (Composer) arg0;
        final int changes = ((Integer) arg1).intValue();
        final int hash = ComposeStateFactory.updateChangedFlags(1);
        // Modes 2 and 3 both render collectionList with identical arguments.
        CategoryComposables.collectionList(viewModelState, viewModel, composer, hash);
        return Unit.INSTANCE;
      }
      case 3: {
        final Composer composer = (Composer) arg0;
        final int changes = ((Integer) arg1).intValue();
        final int hash = ComposeStateFactory.updateChangedFlags(1);
        CategoryComposables.collectionList(viewModelState, viewModel, composer, hash);
        return Unit.INSTANCE;
      }
      default: {
        final Composer composer = (Composer) arg0;
        final int changes = ((Integer) arg1).intValue();
        if (!composer.shouldExecute(changes & 0b00000000000000000000000000000001, (changes & 0b00000000000000000000000000000011) != 0b00000000000000000000000000000010)) {
          composer.skipToGroupEnd();
        } else {
          // The sheet is shown only when the search text has non-whitespace content; the blank
          // case opens an empty replace group so both paths close one group.
          if (!StringUtils.isBlank(viewModelState.search)) {
            composer.startReplaceGroup(-548527917);
            WallpaperCatalogViewModel catalog = viewModel;
            boolean changed = composer.changed(catalog);
            Object value = composer.rememberedValue();
            if (changed || (value == Composer2.Empty)) {
              // Cached like the retry action: CollectionActionLambda with code 19 is recreated
              // only when the view model changes or nothing is remembered.
              value = new CollectionActionLambda(catalog, 19);
              composer.updateRememberedValue(value);
            }
            BottomSheetWidget.dialogSheet((ClickAction) value, null, false, null, null, SharedCallbacks.DISMISS, composer, 1572864, 62);
          } else {
            composer.startReplaceGroup(175615235);
          }
          composer.endGroup(false);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
