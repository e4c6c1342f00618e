/*
 * Writes into caller-provided h1.y0_2 holders when invoked, based on the action string. "battery"
 * sets either the charging or the discharging holder to TRUE, depending on the charging flag. Any
 * other action is written into actionState. "photo" additionally clears photoState to null after
 * actionState receives "photo".
 */
package app.ui4;

public final class StateUpdateAction2 implements kotlin.jvm.functions.Function0 {
    public final h1.y0_2 actionState;
    public final h1.y0_2 batteryChargingState;
    public final h1.y0_2 batteryDischargingState;
    public final boolean charging;
    public final h1.y0_2 photoState;
    public final String action;

    public StateUpdateAction2(String action, boolean charging, h1.y0_2 batteryChargingState, h1.y0_2 batteryDischargingState, h1.y0_2 actionState, h1.y0_2 photoState) {
        this.action = action;
        this.charging = charging;
        this.batteryChargingState = batteryChargingState;
        this.batteryDischargingState = batteryDischargingState;
        this.actionState = actionState;
        this.photoState = photoState;
    }

    @Override
    public final Object invoke() {
        String str = this.action;
        // equals is called on action, so a null action throws NullPointerException here.
        if (str.equals("battery")) {
            if (this.charging) {
                this.batteryChargingState.setValue(Boolean.TRUE);
            } else {
                this.batteryDischargingState.setValue(Boolean.TRUE);
            }
        } else {
            this.actionState.setValue(str);
        }
        // This check runs after the first branch for every action, but only "photo" matches, and
        // "battery" never does.
        if (str.equals("photo")) {
            this.photoState.setValue(null);
        }
        return xm.b0_2.a;
    }
}
