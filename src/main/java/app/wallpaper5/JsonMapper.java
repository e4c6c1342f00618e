package app.wallpaper5;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * Maps a JSON key to a value read from {@code json}; {@code kind} selects the mapping:
 *   0 = the entry's product_identifier up to ':'
 *   1 = json.getJSONObject(key)
 *   2 = Pair(key, json.getJSONObject(key))
 */
public final class JsonMapper implements Function1 {
    public final int kind;
    public final JSONObject json;

    public JsonMapper(JSONObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    public final Object invoke(Object key) {
        try {
            switch (kind) {
                case 0: {
                    String name = (String) key;
                    // A missing entry gives null here. optString gives empty for a missing field.
                    // Either way V receives a non-null string.
                    JSONObject entry = json.optJSONObject(name);
                    String productId = entry != null ? entry.optString("product_identifier") : null;
                    return un.h_2.V(productId != null ? productId : "", ':');
                }
                case 1:
                    // Throws JSONException if the key is absent or not an object.
                    return json.getJSONObject((String) key);
                default: {
                    String name = (String) key;
                    JSONObject obj = json.getJSONObject(name);
                    return new Pair(name, obj);
                }
            }
        } catch (Throwable t) {
            // Every failure propagates as the original Throwable, without wrapping.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails. Checked exceptions escape without a throws
        // clause.
        throw (T) thrown;
    }
}
