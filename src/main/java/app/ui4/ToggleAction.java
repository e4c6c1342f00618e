/*
 * Opens a creation project on click, unless its template is a pro one and force is off. In that
 * case it only sets the showConfirm state to true.
 */
package app.ui4;

import app.wallpaper5.CreationProject;
import app.wallpaper5.CreationTemplate;

public final class ToggleAction implements kotlin.jvm.functions.Function0 {
    public final CreationTemplate result;
    public final boolean force;
    public final CreationController controller;
    public final CreationProject project;
    public final h1.y0_2 showConfirm;

    public ToggleAction(CreationTemplate creationTemplate, boolean z,
            CreationController creationController, CreationProject creationProject,
            h1.y0_2 mutableState) {
        this.result = creationTemplate;
        this.force = z;
        this.controller = creationController;
        this.project = creationProject;
        this.showConfirm = mutableState;
    }

    @Override
    public final Object invoke() {
        CreationTemplate creationTemplate = this.result;
        // A null template counts as not pro, so the project opens. A pro template with force false
        // shows the confirmation and opens nothing.
        if (creationTemplate != null && creationTemplate.pro && !this.force) {
            this.showConfirm.setValue(Boolean.TRUE);
        } else {
            this.controller.openProject(this.project);
        }
        return xm.b0_2.a;
    }
}
