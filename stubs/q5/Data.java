package q5;

/** WorkManager's Data under the older generation's shrunk name. */
public final class Data {
    public static final Data EMPTY = new Data(androidx.work.Data.EMPTY);
    public final androidx.work.Data real;

    public Data(androidx.work.Data real) {
        this.real = real;
    }
}
