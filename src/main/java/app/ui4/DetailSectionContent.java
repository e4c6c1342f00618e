/*
 * Renders one news item's detail pane as composable content, and `kind` picks between two paths.
 * Kind 0 hands the item and both callbacks to `OnboardingPlanCards.newsRow`. Any other kind emits
 * the pane itself: an outer padded column holds a scrollable inner column with the optional image,
 * title and body, followed by a full-width column of actions built from a `ScreenLambda`. Each
 * layout node is started, filled with its measure policy, locals, key hash and modifier, and then
 * closed in nesting order.
 */
package app.ui4;

import base.Unit;
import checks.Preconditions;
import composable.ComposableLambdaHelper;
import draw.Clipping;
import app.ui3.ImageWidget;
import functions.ClickAction;
import functions.Function2;
import functions.ValueCallback;
import images.RemoteImage;
import layout.Arrangements;
import layout.ColumnPolicy;
import layout.Columns;
import layout.LayoutModifiers;
import layout.LayoutWeight;
import layout.Modifiers;
import layout.Spacing;
import app.ui2.ComposableHolder;
import app.ui2.ComposableKey;
import app.ui2.Text;
import material.TypeScale;
import material.TypeScaleLocal;
import app.wallpaper5.NewsItem;
import node.NodeFactory;
import node.NodeHolder;
import node.NodeSetter;
import node.NodeUpdater;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalMap;
import runtime.LocalKey;
import scale.ImageScaling;
import shapes.CornerShapes;
import text.TextStyle;
import ui.Alignments;
import ui.AppTheme;
import ui.HorizontalAlignment;
import ui.Modifier2;
import ui.ModifierHelper;

public final class DetailSectionContent implements Function2 {

	// Fields
	public final int kind;
	public final NewsItem detail;
	public final ClickAction onEdit;
	public final ValueCallback onAction;

	// Constructors
	public DetailSectionContent(NewsItem detail, ClickAction onEdit, ValueCallback onAction) {
		// The three-argument constructor sets kind 1, so `invoke` builds the full detail layout in
		// its default branch.
		this.kind = 1;
		this.detail = detail;
		this.onEdit = onEdit;
		this.onAction = onAction;
	}

	public DetailSectionContent(NewsItem detail, ClickAction onEdit, ValueCallback onAction, int unused) {
		// The trailing int is ignored; it only makes this constructor distinct, and it selects
		// kind 0, the delegating path.
		this.kind = 0;
		this.detail = detail;
		this.onEdit = onEdit;
		this.onAction = onAction;
	}

	// invoke
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0: {
				Composer composer = (Composer) obj;
				// The second argument is not read on this path; fresh change flags are derived
				// from the constant 1 and passed on to `newsRow`.
				int flags = ComposeStateFactory.updateFlags(1);
				OnboardingPlanCards.newsRow(this.detail, onEdit, onAction, composer, flags);
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) obj;
				int intValue = (Integer) obj2;
				// When `shouldExecute` declines, the else branch calls `skipToGroupEnd`, so none
				// of the nodes below are rebuilt on that pass.
				if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
					AppTheme base = AppTheme.EMPTY;
					Modifier2 padded = LayoutModifiers.paddingAll(base, 20);
					// This 16 is reused later as the corner radius of the image, so changing it
					// changes both the column spacing and the rounding.
					float f = 16;
					Spacing spacing = Arrangements.spacedBy(f);
					HorizontalAlignment start = Alignments.start;
					ColumnPolicy columnPolicy = Columns.measurePolicy(spacing, start, composer, 6);
					int keyHash = Long.hashCode(composer.compoundKeyHash);
					CompositionLocalMap localMap = composer.currentCompositionLocalMap();
					Modifier2 modifierC = ModifierHelper.materialize(composer, padded);
					NodeFactory factory = NodeHolder.factory;
					// A node is created only while the composer is inserting; on later passes the
					// existing node is reused, and the setters below then refresh its properties.
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(factory);
					} else {
						composer.useNode();
					}
					// The setters run right after the node is started and before any child is
					// emitted, so children measure under the current policy and locals.
					NodeSetter setPolicy = NodeHolder.setPolicy;
					ComposeStateFactory.update(composer, columnPolicy, setPolicy);
					NodeSetter setLocals = NodeHolder.setLocals;
					ComposeStateFactory.update(composer, localMap, setLocals);
					NodeSetter setKeyHash = NodeHolder.setKeyHash;
					ComposeStateFactory.update(composer, Integer.valueOf(keyHash), setKeyHash);
					NodeUpdater updateHash = NodeHolder.updateHash;
					ComposeStateFactory.invokeUpdater(composer, updateHash);
					NodeSetter setModifier = NodeHolder.setModifier;
					ComposeStateFactory.update(composer, modifierC, setModifier);
					// A weight of 1.0 passes this greater-than-zero check, so the inner column
					// always takes the remaining height.
					if (!(1.0f > 0.0d)) {
						Preconditions.fail("invalid weight; must be greater than zero");
					}
					// The inner column takes weight 1 and scrolls vertically. Long bodies scroll
					// inside it while the action column below stays in view.
					Modifier2 scrolled = ImageWidget.verticalScroll(new LayoutWeight(1.0f, false), ImageWidget.rememberScroll(composer), true);
					ColumnPolicy innerPolicy = Columns.measurePolicy(Arrangements.spacedBy(12), start, composer, 6);
					int keyHash2 = Long.hashCode(composer.compoundKeyHash);
					CompositionLocalMap localMap2 = composer.currentCompositionLocalMap();
					Modifier2 modifierC2 = ModifierHelper.materialize(composer, scrolled);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(factory);
					} else {
						composer.useNode();
					}
					ComposeStateFactory.update(composer, innerPolicy, setPolicy);
					ComposeStateFactory.update(composer, localMap2, setLocals);
					AppHelpers.updateKeyHash(keyHash2, composer, setKeyHash, composer, updateHash);
					ComposeStateFactory.update(composer, modifierC2, setModifier);
					NewsItem newsItem = this.detail;
					String str = newsItem.imageUrl;
					// Each branch opens a replace group with its own key, so that switching
					// between having and lacking an image swaps the group rather than mismatching
					// slots.
					if (str == null) {
						composer.startReplaceGroup(-245305736);
					} else {
						composer.startReplaceGroup(-245305735);
						// The image fills the width at an aspect ratio of about 5:3. It is cropped
						// to fill and clipped to corners of radius 16.
						RemoteImage.show(str, null, Clipping.clip(
								LayoutModifiers.aspectRatio(Modifiers.fillMaxWidth(base, 1.0f), 1.6666666f),
								CornerShapes.rounded(f)), ImageScaling.crop, composer, 1572912, 4024);
					}
					// This closes the replace group opened in either branch above; it is not a
					// node, hence false.
					composer.end(false);
					String str2 = newsItem.title;
					LocalKey typeScaleKey = TypeScaleLocal.current;
					Text.render(str2, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(typeScaleKey)).heading, composer, 0, 0, 131070);
					String body = newsItem.body;
					TextStyle bodyStyle = ((TypeScale) composer.consume(typeScaleKey)).body;
					// The body uses the body text style and the secondary text color from the
					// composable holder; the title above uses the heading style with default
					// color.
					Text.render(body, null, ((ComposableHolder) composer.consume(ComposableKey.current)).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
					// Closes the scrollable inner column node.
					composer.end(true);
					// The actions column is added after the inner column, at full width with
					// spacing 10; its content lambda is remembered under a fixed key.
					LayoutModifiers.column(Modifiers.fillMaxWidth(base, 1.0f), Arrangements.spacedBy(10), null, null, 0, 0, ComposableLambdaHelper.rememberLambda(-294975346, new ScreenLambda(this.onEdit, newsItem, this.onAction, 3), composer), composer, 1572918, 60);
					// Closes the outer padded column node, matching the first `startReusableNode`.
					composer.end(true);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
