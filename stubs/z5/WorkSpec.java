package z5;

/** WorkManager's WorkSpec (the fields the builder fills) under the older generation's shrunk name. */
public final class WorkSpec {
    public q5.Data input;
    public q5.Constraints constraints;
}
