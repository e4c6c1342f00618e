package mc;

/** Plain stand-in for AdMob's initialization task under its shrunk name: runs the manager's initialization. */
public final class h2_2 implements Runnable {
    private final i2_2 manager;

    public h2_2(i2_2 manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.c();
    }
}
