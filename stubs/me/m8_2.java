package me;

/**
 * Plain stand-in for AdMob's RewardedAd preloading under its shrunk name (ads are not rebuilt):
 * a(configuration, callback) starts a preload, accepted only where the network fills (a test's
 * call); d() is the remote preloader, which there is none of.
 */
public final class m8_2 {
    private m8_2() {}

    public static boolean a(Object configuration, Object callback) {
        return com.google.android.gms.ads.MobileAds.fills();
    }

    public static Preloader d() {
        return null;
    }

    public static final class Preloader {
        public Object a;
        public Object b;
    }
}
