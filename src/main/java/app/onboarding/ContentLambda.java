/*
 * Draws one of two composable bodies behind a single Function2, chosen by kind. Kind 0 calls
 * ShapeDefaults.drawBadge again with the stored handle position, modifier and color. Kind 1 lays
 * out an AI model row from hand-built layout nodes: an outer padded row holds a tinted icon box, a
 * weighted column with the title and a description line, a credits label and an optional trailing
 * composable. Every node is opened with startNode, created or reused, given its measure policy,
 * locals, key hash and modifier, and closed with endGroup(true), so each start must stay matched
 * to one end in the same order.
 */
package app.onboarding;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.wallpaper5.AIModel;

import app.state.HandlePosition;

import app.dispatch2.Composer;

import app.dispatch2.ComposeStateFactory;

import app.dispatch2.CompositionLocalMap;

import app.dispatch2.ProvidableLocal;

import app.modifier.Modifier2;

import app.modifier.ModifierMaterializer;

import app.modifier.Alignment;

import app.modifier.AppTheme;

import app.modifier.VerticalAlignment;

import app.layout.Modifiers;

import app.layout.LayoutModifiers;

import app.layout.RowMeasure;

import app.layout.RowPolicy;

import app.layout.Arrangements;

import app.layout.BoxMeasure;

import app.layout.ColumnMeasure;

import app.layout.ColumnPolicy;

import app.layout.WeightModifier;

import app.node.ComposeNode;

import app.node.NodeApplier;

import app.node.NodeFactory;

import app.node.NodeSetter;

import app.node.NodeSetters;

import app.node.NodeUpdate;

import app.measure.Painter;

import app.draw.DrawModifiers;

import app.shapes.Shapes;

import app.graphics.ColorFilter;

import app.graphics.Colors;

import app.ui3.Backgrounds;

import app.checks.Preconditions;

import app.text.TextStyle;

import app.ui2.AppColors;

import app.ui2.ColorSchemeLocal;

import app.ui2.IconViews;

import app.ui2.TextViews;

import app.ui2.TypeScale;

import app.ui2.TypographyLocal;

import app.ui4.AppHelpers;

import app.ui4.OnboardingPlanCards;

import app.ui4.LocalizedStrings;

public final class ContentLambda implements Function2 {

    /**
     * Set to 0 by the first constructor and to 1 by the second; payload and content hold different
     * types for each kind and are cast back in invoke0 and invoke1.
     */
    public final int kind;
    public final Object payload;
    public final Object content;
    public final long color;

    /**
     * Restart body registered by drawBadge, which passes its handle position, modifier, color and
     * changed flags.
     */
    public ContentLambda(HandlePosition state, Modifier2 mod, long color, int ignored) {
        this.kind = 0;
        this.payload = state;
        this.content = mod;
        this.color = color;
    }

    /**
     * Model row body: color tints the icon background, the icon and the credits label, and inner
     * may be null so that nothing is drawn after the credits.
     */
    public ContentLambda(long color, AIModel model, Function2 inner) {
        this.kind = 1;
        this.color = color;
        this.payload = model;
        this.content = inner;
    }

    @Override
    public Object invoke(Object composerArg, Object flags) {
        switch (kind) {
            case 0:
                invoke0((Composer) composerArg, (int) flags);
                return Unit.INSTANCE;

            default:
                invoke1((Composer) composerArg, (int) flags);
                return Unit.INSTANCE;
        }
    }

    private void invoke0(Composer c, int f) {
        HandlePosition state = (HandlePosition) payload;
        Modifier2 mod = (Modifier2) content;
        // The forwarded flags are derived from 1 rather than from the incoming f, so the restarted
        // call gets its own changed mask.
        int param = ComposeStateFactory.updateChangedFlags(1);

        ShapeDefaults.drawBadge(state, mod, color, c, param);
    }

    private void invoke1(Composer c, int f) {
        AIModel model = (AIModel) payload;
        Function2 inner = (Function2) content;

        // When (f & 3) equals 2, for example f = 2, shouldExecute is passed false as its second
        // argument; otherwise it is passed true.
        if (c.shouldExecute(f & 1, (f & 3) != 2)) {
            NodeApplier applier = c.applier;

            // The same 14 is used for the outer padding and as the gap between the row's children.
            float spacing = 14f;

            // This base modifier is reused later for the icon size and for the description row.
            Modifier2 content = AppTheme.INSTANCE;
            Modifier2 outer = Modifiers.padding(content, 16, spacing);

            VerticalAlignment vertical = Alignment.ROW_VERTICAL;
            RowPolicy row = RowMeasure.rowMeasurePolicy(Arrangements.spacedBy(spacing), vertical, c, 54);

            // The key hash and the current locals are read before startNode, so they belong to the
            // node about to be opened; the same reads are repeated before each later node.
            int id = Long.hashCode(c.compoundKeyHash);
            CompositionLocalMap locals = c.currentLocals();

            Modifier2 self = ModifierMaterializer.materialize(c, outer);
            ComposeNode.COMPANION.getClass();
            NodeFactory render = NodeSetters.factory;

            // While inserting, a new node is created from the shared factory; otherwise the
            // existing node at this position is reused.
            c.startNode();
            if (c.inserting) c.createNode(render);
            else c.useNode();

            // These setters and the key hash update are fetched once and reused for the box, the
            // column and the description row.
            NodeSetter setX = NodeSetters.setMeasurePolicy;
            ComposeStateFactory.setNodeValue(c, row, setX);

            NodeSetter setColor = NodeSetters.setLocals;
            ComposeStateFactory.setNodeValue(c, locals, setColor);

            NodeSetter setId = NodeSetters.setKeyHash;
            ComposeStateFactory.setNodeValue(c, (id), setId);

            NodeUpdate update = NodeSetters.applyKeyHash;
            ComposeStateFactory.applyUpdate(c, update);

            NodeSetter setSelf = NodeSetters.setModifier;
            ComposeStateFactory.setNodeValue(c, self, setSelf);

            Modifier2 modJ = AppTheme.INSTANCE;

            float first = 38f;
            // The icon box is 38 square, clipped to the icon shape and filled with the item color
            // at 0.16 alpha.
            modJ = LayoutModifiers.size(modJ, (first));

            Modifier2 brush = DrawModifiers.clip(modJ, Shapes.ICON_SHAPE);

            long n = this.color;
            float alpha = 0.16f;
            Modifier2 shadow = Backgrounds.background(
                brush,
                ColorFilter.withAlpha(alpha, n),
                Colors.DEFAULT_SHAPE
            );

            Painter selector = BoxMeasure.boxMeasurePolicy(Alignment.BOX_CONTENT, false);

            // The key hash and locals are read again here, so the box node gets values for its own
            // position and not the outer row's.
            id = Long.hashCode(c.compoundKeyHash);
            locals = c.currentLocals();

            modJ = ModifierMaterializer.materialize(c, shadow);

            c.startNode();
            if (c.inserting) c.createNode(render);
            else c.useNode();

            ComposeStateFactory.setNodeValue(c, selector, setX);
            ComposeStateFactory.setNodeValue(c, locals, setColor);
            AppHelpers.applyKeyHash(id, c, setId, c, update);
            ComposeStateFactory.setNodeValue(c, modJ, setSelf);

            // The model's icon is drawn at size 20 inside the box, tinted with the same color as
            // the box background.
            IconViews.icon(
                OnboardingPlanCards.painterResource(model.icon),
                null,
                LayoutModifiers.size(content, 20),
                n,
                c,
                432,
                0
            );

            // Closes only the icon box; the outer row is still open.
            c.endGroup(true);

            float weight = 1f;

            // A weight that is not greater than zero, NaN included, fails here; with 1 the check
            // passes.
            if (!(weight > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }

            WeightModifier column = new WeightModifier(weight, true);

            ColumnPolicy arrange = ColumnMeasure.columnMeasurePolicy(
                Arrangements.COLUMN_TOP,
                Alignment.COLUMN_HORIZONTAL,
                c,
                0
            );

            id = Long.hashCode(c.compoundKeyHash);
            locals = c.currentLocals();

            // The weight modifier, not the base modifier, is materialized for the column node.
            modJ = ModifierMaterializer.materialize(c, column);

            c.startNode();

            if (c.inserting) {
                c.createNode(render);
            } else {
                c.useNode();
            }

            ComposeStateFactory.setNodeValue(c, arrange, setX);
            ComposeStateFactory.setNodeValue(c, locals, setColor);
            AppHelpers.applyKeyHash(id, c, setId, c, update);
            ComposeStateFactory.setNodeValue(c, modJ, setSelf);

            String title = model.title;

            ProvidableLocal themeEvent = TypographyLocal.LOCAL;

            // The title uses the theme's titleStyle and the default color.
            TextViews.text(
                title,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                ((TypeScale) c.consume(themeEvent)).titleStyle,
                c,
                0,
                24576,
                114686
            );

            // The description row uses a gap of 6 and the same vertical alignment as the outer
            // row.
            RowPolicy spacerRow = RowMeasure.rowMeasurePolicy(
                Arrangements.spacedBy(6),
                vertical,
                c,
                54
            );

            id = Long.hashCode(c.compoundKeyHash);
            locals = c.currentLocals();

            modJ = ModifierMaterializer.materialize(c, content);

            c.startNode();

            if (c.inserting) {
                c.createNode(render);
            } else {
                c.useNode();
            }

            ComposeStateFactory.setNodeValue(c, spacerRow, setX);
            ComposeStateFactory.setNodeValue(c, locals, setColor);

            AppHelpers.applyKeyHash(id, c, setId, c, update);

            ComposeStateFactory.setNodeValue(c, modJ, setSelf);

            // The description is resolved as a localized string with no format arguments and drawn
            // in subtitleColor with bodyStyle.
            String creditText = LocalizedStrings.resolve(
                model.description,
                new Pair[0],
                c
            );

            TextStyle creditStyle = ((TypeScale) c.consume(themeEvent)).bodyStyle;

            long creditColor = ((AppColors) c.consume(ColorSchemeLocal.LOCAL)).subtitleColor;

            TextViews.text(
                creditText,
                null,
                creditColor,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                creditStyle,
                c,
                0,
                0,
                131066
            );

            // Only the model with this id gets a badge after its description. Each branch opens a
            // replace group under its own key, so the badge and no-badge cases keep separate
            // slots, and the single endGroup(false) below closes whichever group was opened.
            if (model.id.equals("gpt_image_2_5")) {
                c.startReplaceGroup(-109565625);
                OnboardingPlanCards.badge(0, c);
            } else {
                c.startReplaceGroup(898449260);
            }

            c.endGroup(false);

            // end horizontal row
            c.endGroup(true);

            // end vertical container
            c.endGroup(true);

            // The credits label appends a space and a star to the model's credits and sits in the
            // outer row after the column.
            String para = model.credits + " ✦";

            TextStyle paraStyle = ((TypeScale) c.consume(themeEvent)).labelStyle;

            long paraColor = this.color;

            TextViews.text(
                para,
                null,
                paraColor,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                paraStyle,
                c,
                0,
                0,
                131066
            );

            // A null inner opens an empty replace group; otherwise inner runs inside its own group
            // with flags 0, so the slots of the two cases are never mixed.
            if (inner == null) {
                c.startReplaceGroup(958220105);
            } else {
                c.startReplaceGroup(-2047299656);
                inner.invoke(c, 0);
            }

            c.endGroup(false);

            // end outer row
            c.endGroup(true);

        } else {
            c.skipToGroupEnd();
        }
    }
}
