package mc;

/** Plain stand-in for AdMob's preload service under its shrunk name (ads are not rebuilt): k0 reads a preload, V2 stops one. */
public interface s0_2 {
    Object k0(int format, String name) throws android.os.RemoteException;

    void V2(int format, String name) throws android.os.RemoteException;
}
