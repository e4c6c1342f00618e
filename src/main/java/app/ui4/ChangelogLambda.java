/*
 * Renders an update notice in one of two ways, chosen by which constructor built the lambda. The
 * three-argument form (mode 1) builds a padded, centered outer column with two children. The first
 * is a weighted inner column holding the notice title, the message and, when the changelog has
 * entries, a localized header and one bulleted line per entry. The second is a full-width box
 * whose content is ScreenLambda mode 0 with the notice and both actions. The four-argument form
 * (mode 0) delegates everything to CategoryComposables.changelogSheet.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalKey;
import app.dispatch2.CompositionLocalMap;
import app.functions.ClickAction;
import app.functions.Function2;
import app.lambda.ComposableLambdas;
import app.lang.FormatArgument;
import app.lang.Unit;
import app.layout.LayoutModifiers;
import app.layout.MeasurePolicies;
import app.layout.MeasurePolicy;
import app.layout.Modifiers;
import app.layout.SpacingHelper;
import app.layout.SpacingSpec;
import app.layout.WeightModifier;
import app.node.BlockSetter;
import app.node.NodeApplier;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.preconditions.Preconditions;
import app.scroll.SpacingModifierExtensions;
import app.text.HashCombiner;
import app.ui.Alignment;
import app.ui.AlignmentSpec;
import app.ui.AppTheme;
import app.ui.Modifier2;
import app.ui.ModifierHelper;
import app.ui2.Text;
import app.ui2.TextStyleKey;
import app.ui2.TextStyles;
import app.wallpaper5.AppUpdateNotice;

import java.util.ArrayList;

public final class ChangelogLambda implements Function2 {
  public final int mode;
  public final AppUpdateNotice release;
  public final ClickAction onOpen;
  public final ClickAction onClose;

  /**
   * Always mode 0; the trailing id is not stored.
   */
  public ChangelogLambda(AppUpdateNotice release, ClickAction lifecycleState, ClickAction type, int id) {
    this.mode = 0;
    this.release = release;
    this.onOpen = lifecycleState;
    this.onClose = type;
  }

  /**
   * Always mode 1; whatever the parameter names suggest, the second argument fills onOpen and the
   * third fills onClose.
   */
  public ChangelogLambda(AppUpdateNotice notice, ClickAction isDarkTheme, ClickAction dismissAction) {
    this.mode = 1;
    this.release = notice;
    this.onOpen = isDarkTheme;
    this.onClose = dismissAction;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    switch (mode) {
      case 0 -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        int bits = ComposeStateFactory.updateChangedFlags(1);
        // Flags from updateChangedFlags(1) are passed in place of the incoming expansion value.
        CategoryComposables.changelogSheet(release, onOpen, onClose, composer, bits);
        return Unit.INSTANCE;
      }
      default -> {
        final Composer composer = (Composer) arg0;
        final int changes = ((Integer) arg1).intValue();
        // Same skip rule as elsewhere: a changes value with low bits 0b10 lets the composer reuse
        // the previous output.
        if (!composer.shouldExecute(changes & 0b00000000000000000000000000000001, (changes & 0b00000000000000000000000000000011) != 0b00000000000000000000000000000010)) {
          composer.skipToGroupEnd();
        } else {
          AppTheme root = AppTheme.INSTANCE;
          // Outer column: padding 20 around the theme root, children 12 apart and centered.
          Modifier2 note = Modifiers.padded(root, 20);
          float gap = 12;
          SpacingSpec verticalSpacing2 = SpacingHelper.gap(gap);
          AlignmentSpec alignment = Alignment.CENTER;
          MeasurePolicy measurePolicy = MeasurePolicies.create(verticalSpacing2, alignment, composer, 6);
          int hash = Long.hashCode(composer.compoundKeyHash);
          CompositionLocalMap localMap = composer.currentCompositionLocalMap();
          Modifier2 modifiers = ModifierHelper.materialize(composer, note);
          final NodeApplier constructor2 = NodeFactory.CONSTRUCTOR;
          composer.startNode();
          if (composer.inserting) {
            composer.createNode(constructor2);
          } else {
            composer.useNode();
          }
          // The setters are kept in locals so the nested node below is configured with the same
          // instances.
          final NodeSetter setMeasurePolicy = NodeFactory.SET_MEASURE_POLICY;
          ComposeStateFactory.set(composer, measurePolicy, setMeasurePolicy);
          final NodeSetter setLocalMap = NodeFactory.SET_COMPOSITION_LOCAL_MAP;
          ComposeStateFactory.set(composer, localMap, setLocalMap);
          final NodeSetter setKeyHash = NodeFactory.SET_COMPOSITE_KEY_HASH;
          ComposeStateFactory.set(composer, hash, setKeyHash);
          final BlockSetter setBlock2 = NodeFactory.SET_BLOCK;
          ComposeStateFactory.setBlock(composer, setBlock2);
          final NodeSetter setModifiers = NodeFactory.SET_MODIFIER;
          ComposeStateFactory.set(composer, modifiers, setModifiers);
          // The weight used below is 1.0, which passes this positivity check, so the throw is not
          // reached.
          if (!(1.0F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
          }
          // Gives the inner column a weight of 1.0 within the outer column, plus padding from the
          // composer's scope.
          Modifier2 element = SpacingModifierExtensions.padded(new WeightModifier(1.0F, false), SpacingModifierExtensions.scopeOf(composer), true);
          MeasurePolicy local = MeasurePolicies.create(SpacingHelper.gap(gap), alignment, composer, 6);
          int childCount = Long.hashCode(composer.compoundKeyHash);
          CompositionLocalMap current = composer.currentCompositionLocalMap();
          Modifier2 childModifiers = ModifierHelper.materialize(composer, element);
          // A second node nested inside the outer one, created on insertion or reused, then
          // configured with the same kinds of setters.
          composer.startNode();
          if (composer.inserting) {
            composer.createNode(constructor2);
          } else {
            composer.useNode();
          }
          ComposeStateFactory.set(composer, local, setMeasurePolicy);
          ComposeStateFactory.set(composer, current, setLocalMap);
          // Key hash and block are applied through ComposeNodeHelper here, instead of the two
          // separate set calls used for the outer node.
          ComposeNodeHelper.setCompositeKeyHash(childCount, composer, setKeyHash, composer, setBlock2);
          ComposeStateFactory.set(composer, childModifiers, setModifiers);
          AppUpdateNotice notice = release;
          String title2 = notice.title;
          ArrayList entries = notice.changelog;
          CompositionLocalKey styles = TextStyleKey.LOCAL;
          // Title and message take titleStyle and bodyStyle from the TextStyles value read from
          // the composer's local.
          Text.text(title2, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(styles)).titleStyle, composer, 0, 0, 131070);
          Text.text(notice.message, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(styles)).bodyStyle, composer, 0, 0, 131070);
          // With an empty changelog nothing is drawn, but an empty replace group with its own key
          // is still opened and closed.
          if (!entries.isEmpty()) {
            composer.startReplaceGroup(-240504558);
            String str3 = "changelog";
            String localizedString_2 = LocalizedStrings.localizedString(str3, new FormatArgument[0], composer);
            Text.text(localizedString_2, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(styles)).headerStyle, composer, 0, 0, 131070);
            final int size_2 = entries.size();
            // Each entry is prefixed with a bullet and a space, so an entry "Fixes" is shown as "•
            // Fixes"; elements are cast to String, so the list must hold only strings.
            for (int index_5 = 0; index_5 < size_2; index_5++) {
              String entry = (String) entries.get(index_5);
              String str2 = "• ";
              Text.text(HashCombiner.concat(str2, entry), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            }
            composer.endGroup(false);
          } else {
            composer.startReplaceGroup(-240329656);
            composer.endGroup(false);
          }
          // Closes the inner column, so the box that follows becomes its sibling in the outer
          // column; the last endGroup closes the outer column.
          composer.endGroup(true);
          Modifiers.box(LayoutModifiers.fill(root, 1.0F), SpacingHelper.gap(10), null, null, 0, 0, ComposableLambdas.rememberLambda(1560383243, new ScreenLambda(0, notice, onOpen, onClose), composer), composer, 1572918, 60);
          composer.endGroup(true);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
