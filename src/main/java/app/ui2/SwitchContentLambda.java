/*
 * Groups six small composable bodies behind one two-argument function type, picking one by kind
 * and reading the payload as a different type in each. Kind 0 draws a circle on a canvas. Kind 1
 * and the default delegate to onboarding and trial-reminder screens, and kind 2 builds a browse
 * tile from nested layout nodes. Kind 3 lays out generation content with spacing of 8, and kind 4
 * draws a tinted icon. The flag is read by every branch.
 */
package app.ui2;

import app.clipping.Clipping;
import app.compose.ComposableLambdaHelper;
import app.core.Unit;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocal;
import app.dispatch2.CompositionLocalMap;
import app.drawing.DrawScope;
import app.foundation.Backgrounds;
import app.functions.Function2;
import app.geometry.PackedSize;
import app.graphics.GraphicsModifiers;
import app.icons.SelectedIcon;
import app.images.PainterWidget;
import app.layout.Arrangements;
import app.layout.BoxMeasure;
import app.layout.ColorScheme;
import app.layout.LayoutModifiers;
import app.layout.Layouts;
import app.layout.MeasurePolicy;
import app.layout.Modifiers;
import app.measure.ContentScale;
import app.measure.LayoutPolicy;
import app.nodes.NodeApplier;
import app.nodes.NodeConstructor;
import app.nodes.NodeFactory;
import app.nodes.NodeInitializer;
import app.nodes.NodeSetter;
import app.onboarding.OnboardingScreens;
import app.ui4.AppHelpers;
import app.ui4.PaywallScreensKt;
import app.shapes.Shapes;
import app.state.AppState;
import app.state.StateContentLambda;
import app.ui.Alignment;
import app.ui.AppTheme;
import app.ui.BiasAlignment;
import app.ui.Modifier2;
import app.ui.ModifierHelper;
import app.ui.VerticalAlignment;
import app.vectors.ImageVector;
import app.wallpaper5.BrowseEntity;
import app.wallpaper5.GenerationRepository;
import app.wallpaper5.TrialReminder;

public final class SwitchContentLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 4 have cases, and any other value falls to the
     * trial-reminder branch.
     */
    public final int kind;
    /**
     * Cast per branch to ColorSource, AppState, BrowseEntity, GenerationRepository or ImageVector
     * for kinds 0 to 4, and to TrialReminder for the default.
     */
    public final Object payload;
    /**
     * Picks the resolved color in kind 0, shows the tile badge in kind 2 and picks the icon tint
     * in kind 4. It is passed on to the onboarding, generation and reminder content.
     */
    public final boolean flag;

    public SwitchContentLambda(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        int n = this.kind;
        // Serves as the starting modifier that branches 2 and 4 build their modifiers on.
        AppTheme $this$Col = AppTheme.Default;
        boolean bl = false;
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object object = this.payload;
        switch (n) {
            case 0: {
                ColorSource color = (ColorSource)object;
                DrawScope $this$Canvas = (DrawScope)a1;
                PackedSize p = (PackedSize)a2;
                Spacing spacing = Spacing.INSTANCE;
                // The color comes from the source, with the flag and a fixed true as its two
                // arguments.
                long colorValue = color.resolve(z, true);
                float strokePx2 = Spacing.DEFAULT;
                long visualWidth = p.value;
                // The radius is half of Spacing.DEFAULT converted to pixels. The packed value read
                // from a2 and the constant 120 fill the remaining arguments.
                DrawScope.drawCircle($this$Canvas, colorValue, $this$Canvas.toPx(strokePx2) / 2.0f, visualWidth, null, 120);
                return unit;
            }
            case 1: {
                AppState ctx = (AppState)object;
                Composer $composer = (Composer)a1;
                ((Integer)a2).intValue();
                // There is no shouldExecute check in this branch. The onboarding content is called
                // on every invocation, with stateKey(1) as its changed value.
                OnboardingScreens.showOnboarding(ctx, z, $composer, ComposeStateFactory.stateKey(1));
                return unit;
            }
            case 2: {
                // Tile: image with an optional selection badge, then the name below it
                BrowseEntity item = (BrowseEntity)object;
                Composer $composer = (Composer)a1;
                int $changed = (Integer)a2;
                // The test is false only when the low two bits equal 2, for example $changed = 2.
                boolean changedAny = ($changed & 3) != 2;
                int skipBit = $changed & 1;
                NodeApplier applier = $composer.applier;
                if ($composer.shouldExecute(skipBit, changedAny)) {
                    VerticalAlignment alignment = Alignment.Center;
                    // The outer node uses a policy built from the default arrangement and center
                    // alignment.
                    MeasurePolicy rowPolicy = Layouts.boxPolicy(Arrangements.Default, alignment, $composer, 48);
                    // Long.hashCode XORs the high and low 32 bits of the composition id, so an id
                    // of 5 gives 5. The result is stored on the node as its key hash.
                    int hashLong = Long.hashCode($composer.compositionId);
                    // Read before startNode and applied to the node once it is created or reused.
                    CompositionLocalMap locals = $composer.currentLocals();
                    Modifier2 mergedModifier = ModifierHelper.materialize($composer, $this$Col);
                    NodeConstructor constructor = NodeFactory.constructor;
                    // Each node here follows the same order. startNode runs first, then the node
                    // is created when inserting or reused otherwise. Measure policy, locals, key
                    // hash, the reuse initializer and finally the modifier are then set, and a
                    // later endGroup(true) closes the node.
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeFactory.setMeasurePolicy;
                    ComposeStateFactory.updateNode($composer, rowPolicy, setMeasurePolicy);
                    NodeSetter setLocals = NodeFactory.setLocals;
                    ComposeStateFactory.updateNode($composer, locals, setLocals);
                    Integer anchorHash = hashLong;
                    NodeSetter setKeyHash = NodeFactory.setKeyHash;
                    ComposeStateFactory.updateNode($composer, anchorHash, setKeyHash);
                    NodeInitializer reuse = NodeFactory.reuse;
                    ComposeStateFactory.initNode($composer, reuse);
                    NodeSetter setModifier = NodeFactory.setModifier;
                    ComposeStateFactory.updateNode($composer, mergedModifier, setModifier);
                    // The inner box holds the image and the optional badge, measured with top
                    // alignment.
                    LayoutPolicy boxPolicy = ColorScheme.measurePolicy(Alignment.Top, false);
                    int hashLong2 = Long.hashCode($composer.compositionId);
                    CompositionLocalMap locals2 = $composer.currentLocals();
                    Modifier2 mergedModifier2 = ModifierHelper.materialize($composer, $this$Col);
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    ComposeStateFactory.updateNode($composer, boxPolicy, setMeasurePolicy);
                    ComposeStateFactory.updateNode($composer, locals2, setLocals);
                    // Receives the key hash together with the setKeyHash setter and the reuse
                    // initializer, in place of the separate updateNode and initNode calls used for
                    // the outer node.
                    AppHelpers.applyKeyHash(hashLong2, $composer, setKeyHash, $composer, reuse);
                    ComposeStateFactory.updateNode($composer, mergedModifier2, setModifier);
                    // Fills the full width with a 1:1 aspect ratio, so the image is square at the
                    // tile's width.
                    PainterWidget.drawImage(item.image, null, Modifiers.aspectRatio(LayoutModifiers.fillWidth($this$Col, 1.0f), 1.0f), ContentScale.Default, $composer, 1573296, 4024);
                    if (z) {
                        // The badge and no-badge paths use distinct group keys. The else path
                        // opens and closes an empty group, so both paths leave one group at this
                        // position.
                        $composer.startGroup(2019102701);
                        BiasAlignment corner = Alignment.Vertical;
                        // The badge is aligned to Alignment.Vertical in the box, padded by 6,
                        // sized 20 and clipped to a circle before the accent background is
                        // applied.
                        Modifier2 borderMod = Clipping.clip(LayoutModifiers.size(Modifiers.padding(BoxMeasure.Default.align($this$Col, corner), 6), 20), Shapes.Circle);
                        CompositionLocal colorsLocal = ThemeColorsLocal.current;
                        Modifier2 badgeMod = Backgrounds.background(borderMod, ((ThemeColors)$composer.consume(colorsLocal)).accent, GraphicsModifiers.rectangleShape);
                        LayoutPolicy badgePolicy = ColorScheme.measurePolicy(Alignment.Bottom, false);
                        int hashLong3 = Long.hashCode($composer.compositionId);
                        CompositionLocalMap locals3 = $composer.currentLocals();
                        Modifier2 mergedModifier3 = ModifierHelper.materialize($composer, badgeMod);
                        $composer.startNode();
                        if ($composer.inserting) {
                            $composer.createNode(constructor);
                        } else {
                            $composer.useNode();
                        }
                        ComposeStateFactory.updateNode($composer, badgePolicy, setMeasurePolicy);
                        ComposeStateFactory.updateNode($composer, locals3, setLocals);
                        AppHelpers.applyKeyHash(hashLong3, $composer, setKeyHash, $composer, reuse);
                        ComposeStateFactory.updateNode($composer, mergedModifier3, setModifier);
                        // The selected icon is 13 inside the 20-sized badge and tinted with the
                        // theme's onAccent color.
                        Icon.render(SelectedIcon.get(), null, LayoutModifiers.size($this$Col, 13), ((ThemeColors)$composer.consume(colorsLocal)).onAccent, $composer, 432, 0);
                        // endGroup(true) closes the badge node, and endGroup(false) closes the
                        // group opened for the badge path.
                        $composer.endGroup(true);
                        $composer.endGroup(false);
                    } else {
                        $composer.startGroup(-1832035485);
                        $composer.endGroup(false);
                    }
                    // Closes the inner box, so the name text that follows becomes a child of the
                    // outer node, after the box.
                    $composer.endGroup(true);
                    // The name is padded by 10 and uses the label style taken from the typography
                    // local.
                    Text.render(item.name, Modifiers.padding($this$Col, 10), 0L, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, ((Typography)$composer.consume(TypographyLocal.current)).label, $composer, 48, 24576, 114684);
                    // Closes the outer node opened first in this branch.
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                GenerationRepository gen = (GenerationRepository)object;
                Composer $composer = (Composer)a1;
                int $changed = (Integer)a2;
                // bl is false, so the ternary reduces to the same change test the other branches
                // use.
                if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2 ? true : bl)) {
                    float f = 8;
                    // Both arrangements are spaced by 8. The content is a composable lambda
                    // created with key -1248816772 that wraps StateContentLambda with kind 2, the
                    // repository and the flag.
                    Modifiers.layout(null, Arrangements.spacedBy(f), Arrangements.spacedBy(f), null, 0, 0, ComposableLambdaHelper.create(-1248816772, new StateContentLambda(2, gen, z), $composer), $composer, 1573296, 57);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                ImageVector icon = (ImageVector)object;
                Composer $composer = (Composer)a1;
                int $changed = (Integer)a2;
                if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    // The icon has a fixed size of 20.
                    Modifier2 borAdjusted = LayoutModifiers.size($this$Col, 20);
                    long tint;
                    // The flag selects onAccent, and its absence selects accent. The two paths
                    // open groups with different keys but share the single endGroup below, so each
                    // path stays balanced.
                    if (z) {
                        $composer.startGroup(-670562610);
                        tint = ((ThemeColors)$composer.consume(ThemeColorsLocal.current)).onAccent;
                    } else {
                        $composer.startGroup(-670561300);
                        tint = ((ThemeColors)$composer.consume(ThemeColorsLocal.current)).accent;
                    }
                    $composer.endGroup(false);
                    Icon.render(icon, null, borAdjusted, tint, $composer, 432, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                TrialReminder reminder = (TrialReminder)object;
                Composer $composer = (Composer)a1;
                ((Integer)a2).intValue();
                // Like kind 1, this branch has no skip check: the reminder screen is called on
                // every invocation with stateKey(1).
                PaywallScreensKt.TrialReminders(reminder, z, $composer, ComposeStateFactory.stateKey(1));
                return unit;
            }
        }
    }

    /**
     * Alternate constructor that takes the payload first and the kind last. It sets the same three
     * fields as the primary constructor.
     */
    public SwitchContentLambda(Object payload, boolean flag, int marker, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }
}
