/*
 * Emits one row of a lazy list of creation projects. invoke reads the project at the given index,
 * finds its template among the controller's templates, and emits a node holding a ProjectCard and
 * a delete action button placed with x1.b_2.c. Each click handler is stored in the composer. It is
 * rebuilt only when one of its inputs changes or the stored slot equals h1.k.a, and otherwise the
 * same ToggleAction and ActionDispatcher objects are reused. selectedId and pendingDelete are
 * shared with those handlers.
 */
package app.ui4;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.wallpaper5.CreationProject;
import app.wallpaper5.CreationTemplate;

public final class ProjectListItems implements Function4 {
    public final List projects;
    public final CreationController projectState;
    public final boolean isSelectable;
    public final h1.y0_2 selectedId;
    public final h1.y0_2 pendingDelete;

    public ProjectListItems(List projects, CreationController creationController, boolean isSelectable, h1.y0_2 selectedId, h1.y0_2 pendingDelete) {
        this.projects = projects;
        this.projectState = creationController;
        this.isSelectable = isSelectable;
        this.selectedId = selectedId;
        this.pendingDelete = pendingDelete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        g0.b_2 lazyListScope = (g0.b_2) obj;
        int intValue = ((Number) obj2).intValue();
        h1.h0_2 composer = (h1.h0_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int dirty;
        // When the caller left these bits unset, bit 2 or 1 is set from composer.f(lazyListScope),
        // and bit 32 or 16 from composer.d(index). For example, an incoming 0 with both calls true
        // gives 4 | 32 = 36.
        if ((intValue2 & 6) == 0) {
            dirty = (composer.f(lazyListScope) ? 4 : 2) | intValue2;
        } else {
            dirty = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            dirty |= composer.d(intValue) ? 32 : 16;
        }
        // 147 is 128+16+2+1 and 146 is 128+16+2. So a dirty of 146 goes to composer.V, while 36
        // gives 36 & 147 = 0 and takes the drawing branch.
        if (composer.S(dirty & 1, (dirty & 147) != 146)) {
            CreationProject project = (CreationProject) this.projects.get(intValue);
            composer.b0(1986659324);
            CreationController creationController = this.projectState;
            ArrayList templates = creationController.getTemplates();
            int size = templates.size();
            int index = 0;
            Object obj5;
            // first template whose id matches the project's template
            do {
                // obj5 ends as null when the list is empty or has no match, and ToggleAction then
                // receives that null template.
                if (index >= size) {
                    obj5 = null;
                    break;
                }
                obj5 = templates.get(index);
                index++;
            } while (!((CreationTemplate) obj5).id.equals(project.getTemplate()));
            CreationTemplate creationTemplate = (CreationTemplate) obj5;
            v2.r0_2 measurePolicy = e0.p_2.d(x1.b_2.a, false);
            int key = Long.hashCode(composer.T);
            h1.l1_2 l = composer.l();
            x1.n_2 modifierCompanion = x1.n_2.a;
            x1.q_2 modifier2 = x1.a_2.c(composer, modifierCompanion);
            x2.h_2.D.getClass();
            x2.f_2 constructor = x2.g.b;
            composer.f0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, measurePolicy, x2.g.f);
            h1.q_2.L(composer, l, x2.g.e);
            h1.q_2.L(composer, key, x2.g.g);
            h1.q_2.H(composer, x2.g.h);
            h1.q_2.L(composer, modifier2, x2.g.d);
            x1.q_2 p = e0.c2_2.p(modifierCompanion, 150);
            // A change in template, selectability, selection holder, controller or project forces
            // a new ToggleAction. The checks are joined with | rather than ||, so every comparison
            // runs each time.
            boolean selectionChanged = composer.h(creationTemplate) | composer.g(this.isSelectable) | composer.f(selectedId);
            boolean h = composer.h(creationController) | selectionChanged | composer.h(project);
            Object P = composer.P();
            h1.d_2 empty = h1.k.a;
            if (h || P == empty) {
                CreationController creationController2 = this.projectState;
                h1.y0_2 selected = selectedId;
                boolean isSelectable = this.isSelectable;
                ToggleAction action = new ToggleAction(creationTemplate, isSelectable, creationController2, project, selected);
                composer.m0(action);
                P = action;
            }
            Function0 onClick = (Function0) P;
            OnboardingPlanCards.ProjectCard(this.projectState, project, p, onClick, composer, 384);
            boolean projectChanged = composer.h(project);
            Object obj7 = composer.P();
            // The delete handler depends only on project, so it is rebuilt only when project
            // changes or no handler is stored yet.
            if (projectChanged || obj7 == empty) {
                h1.y0_2 mutableState2 = this.pendingDelete;
                obj7 = new ActionDispatcher(3, project, mutableState2);
                composer.m0(obj7);
            }
            Function0 clickAction = (Function0) obj7;
            x1.i_2 topEnd = x1.b_2.c;
            // The string built here is "delete-project-" plus the project id; for example, id 42
            // gives "delete-project-42".
            PaywallScreensKt.actionButton(clickAction, y2.i0_2.v(e0.c_2.z(e0.u_2.a.a(modifierCompanion, topEnd), 6), "delete-project-" + project.getId()), 30, false, 0L, CreationComposables.deleteButtonContent, composer, 196992, 24);
            composer.p(true);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
