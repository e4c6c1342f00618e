package app.ui4;

import android.content.Context;

public final class PickImageAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final e.j_2 picker;
    public final Context context;
    public final MainViewModel host;
    public final h1.y0_2 pendingState;

    public PickImageAction(e.j_2 picker, Context context, MainViewModel host, h1.y0_2 pendingState, int i) {
        this.kind = i;
        this.picker = picker;
        this.context = context;
        this.host = host;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        // The two kinds differ only in the last hh.c_2 constructor argument: 19 for kind 0 and 23
        // for any other kind.
        switch (this.kind) {
            case 0:
                // pendingState is reset before pickImage runs, so it is already false even if
                // pickImage throws.
                this.pendingState.setValue(Boolean.FALSE);
                CategoryComposables.pickImage(this.picker, new String[]{"image/*"}, this.context, new hh.c_2(1, this.host, MainViewModel.class, "message", "message(Ljava/lang/String;)V", 0, 19));
                break;
            default:
                this.pendingState.setValue(Boolean.FALSE);
                CategoryComposables.pickImage(this.picker, new String[]{"image/*"}, this.context, new hh.c_2(1, this.host, MainViewModel.class, "message", "message(Ljava/lang/String;)V", 0, 23));
                break;
        }
        return xm.b0_2.a;
    }
}
