/*
 * Exposes the shared DeepLinkParser instance as a constant to implementing types.
 */
package app.wallpaper5;

public interface BillingConstants {

    DeepLinkParser PARSER = DeepLinkParser.INSTANCE;
}
