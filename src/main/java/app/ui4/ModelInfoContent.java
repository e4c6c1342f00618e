/*
 * Renders a centered card for one AI model: an accent-tinted icon with an optional badge, then the
 * name, a localized description and the cost. A vertical gradient from a 0.28-alpha accent to
 * transparent sits behind it when `useGradient` is set; otherwise both stops are transparent. The
 * composer opens a padded column node, then a row node for the icon and badge, and closes the row
 * before emitting the three text lines into the column. The `end(true)` calls close those nodes in
 * reverse order of opening.
 */
package app.ui4;

import base.KeyValuePair;
import base.Unit;
import brush.Gradients;
import app.ui3.ImageWidget;
import functions.Function2;
import graphics.Brush;
import graphics.ColorValue;
import layout.Arrangements;
import layout.ColumnPolicy;
import layout.Columns;
import layout.LayoutModifiers;
import layout.Modifiers;
import layout.RowPolicy;
import layout.Rows;
import app.ui2.ComposableHolder;
import app.ui2.ComposableKey;
import app.ui2.Icon;
import app.ui2.Text;
import material.TypeScale;
import material.TypeScaleLocal;
import app.wallpaper5.AIModel;
import node.NodeFactory;
import node.NodeHolder;
import node.NodeSetter;
import node.NodeUpdater;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalMap;
import runtime.LocalKey;
import style.TextAlign;
import support.Lists;
import text.TextStyle;
import ui.Alignments;
import ui.AppTheme;
import ui.HorizontalAlignment;
import ui.Modifier2;
import ui.ModifierHelper;
import ui.VerticalAlignment;
import units.TextUnits;
import java.util.List;

public final class ModelInfoContent implements Function2 {

	public final boolean useGradient;
	public final long accentColor;
	public final AIModel item;

	// Constructor
	public ModelInfoContent(boolean useGradient, long accentColor, AIModel item) {
		// The accent color is a packed long and is used for the icon tint, the gradient's top stop
		// and the cost text.
		this.useGradient = useGradient;
		this.accentColor = accentColor;
		this.item = item;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		Composer composer2 = (Composer) composer;
		int changed = (Integer) flags;
		// The whole card is skipped with `skipToGroupEnd` when `shouldExecute` reports nothing to
		// redo.
		if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {

			Composer composer3 = composer2;
			long accent = accentColor;

			List colors;
			if (useGradient) {
				ColorValue[] stops = new ColorValue[2];
				stops[0] = new ColorValue(ColorValue.withAlpha(0.28F, accent));
				stops[1] = new ColorValue(ColorValue.TRANSPARENT);
				colors = Lists.of(stops);
			} else {
				// With `useGradient` false, both stops are transparent, so the brush and modifier
				// chain keep the same shape while nothing visible is painted.
				ColorValue[] stops = new ColorValue[2];
				stops[0] = new ColorValue(ColorValue.TRANSPARENT);
				stops[1] = new ColorValue(ColorValue.TRANSPARENT);
				colors = Lists.of(stops);
			}
			// The brush is built from the two stops in order, so the tinted stop comes first in
			// the gradient.
			Brush brush = Gradients.vertical(colors, 0.0F, 0.0F, 14);

			Modifier2 modifierBg = ImageWidget.background(AppTheme.EMPTY, brush);

			float spacing = 6;
			// This 6 is also the row's item spacing below. Changing it alters both the card's
			// padding and the gap between the icon and the badge.
			Modifier2 modifierPad = LayoutModifiers.padding(modifierBg, spacing, 14);

			HorizontalAlignment center = Alignments.centerHorizontally;
			ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(7), center, composer3, 54);

			int keyHash = Long.hashCode(composer3.compoundKeyHash);

			CompositionLocalMap compLocal = composer3.currentCompositionLocalMap();

			Modifier2 finalModifier = ModifierHelper.materialize(composer3, modifierPad);

			NodeFactory applier = NodeHolder.factory;

			// Creates the column node on first insertion and reuses it afterwards, then refreshes
			// its policy, locals, key hash and modifier before any child is emitted.
			composer3.startReusableNode();
			boolean inserting = composer3.inserting;
			if (inserting) {
				composer3.createNode(applier);
			} else {
				composer3.useNode();
			}

			NodeSetter setPolicy = NodeHolder.setPolicy;
			ComposeStateFactory.update(composer3, columnPolicy, setPolicy);
			NodeSetter setLocals = NodeHolder.setLocals;
			ComposeStateFactory.update(composer3, compLocal, setLocals);
			NodeSetter setKeyHash = NodeHolder.setKeyHash;
			ComposeStateFactory.update(composer3, Integer.valueOf(keyHash), setKeyHash);

			NodeUpdater updater = NodeHolder.updateHash;
			ComposeStateFactory.invokeUpdater(composer3, updater);
			NodeSetter setModifier = NodeHolder.setModifier;
			ComposeStateFactory.update(composer3, finalModifier, setModifier);

			VerticalAlignment middle = Alignments.centerVertically;
			// The row uses the same 6-unit spacing and centers its children vertically.
			RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.spacedBy(spacing), middle, composer3, 54);

			int keyHash2 = Long.hashCode(composer3.compoundKeyHash);

			CompositionLocalMap compLocal2 = composer3.currentCompositionLocalMap();

			// The row has no modifier of its own; it is sized by its icon and badge.
			Modifier2 finalModifier2 = ModifierHelper.materialize(composer3, AppTheme.EMPTY);

			composer3.startReusableNode();
			if (composer3.inserting) {
				composer3.createNode(applier);
			} else {
				composer3.useNode();
			}

			ComposeStateFactory.update(composer3, rowPolicy, setPolicy);
			ComposeStateFactory.update(composer3, compLocal2, setLocals);
			AppHelpers.updateKeyHash(keyHash2, composer3, setKeyHash, composer3, updater);

			ComposeStateFactory.update(composer3, finalModifier2, setModifier);

			AIModel item = this.item;

			Modifier2 iconSize = Modifiers.size(AppTheme.EMPTY, 26);

			// The icon is looked up from the model's icon field, drawn at size 26 and tinted with
			// the accent. It has no content description.
			Icon.render(OnboardingPlanCards.iconFor(item.icon), null, iconSize, accent, composer3, 432, 0);

			// Only this one model id gets a badge. Each branch opens a replace group with its own
			// key, so the badge's slots are swapped in or out cleanly when the id changes.
			if (item.id.equals("gpt_image_2_5")) {

				composer3.startReplaceGroup(-893441032);

				OnboardingPlanCards.badge(0, composer3);

			} else {

				composer3.startReplaceGroup(-1926851877);

			}
			// Closes the replace group with false, as it is not a node. The next `end(true)`
			// closes the row node.
			composer3.end(false);

			composer3.end(true);

			String displayName = item.name;

			LocalKey localType = TypeScaleLocal.current;

			TextStyle style1 = ((TypeScale) composer3.consume(localType)).label;

			Text.render(displayName, null, 0L, 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 2, 2, style1, composer3, 0, 221184, 80894);

			// The description is looked up by key with an empty argument array, so the localized
			// text must have no placeholders to fill.
			String infoWrapped = LocalizedStrings.get(item.descriptionKey, new KeyValuePair[0], composer3);

			// The caption style is copied with its font size overridden to 11sp, and every other
			// field is left as in the theme.
			TextStyle typographyStyle = TextStyle.copy(
					((TypeScale) composer3.consume(localType)).caption,
					0L,
					TextUnits.sp(11),
					null, null, 0L, 0L, null,
					16777213
			);

			Text.render(infoWrapped, null, ((ComposableHolder) composer3.consume(ComposableKey.current)).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typographyStyle, composer3, 0, 0, 131066);

			// The cost is shown as its value followed by a space and a star glyph, in the accent
			// color and label style.
			Text.render(item.cost + " \u2726", null, accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer3.consume(localType)).label, composer3, 0, 0, 131066);

			// Closes the column node opened first.
			composer3.end(true);
		} else {
			composer2.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}
}
