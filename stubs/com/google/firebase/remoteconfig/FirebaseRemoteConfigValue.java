// Stand-in for Firebase Remote Config's value (the served client fetches only from Google's servers,
// which cannot be had): a string with the source it came from.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() { return value; }
    public boolean asBoolean() { return "true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()); }
    public long asLong() {
        try { return Long.parseLong(value.trim()); } catch (NumberFormatException e) { return 0L; }
    }
    public int getSource() { return source; }
}
