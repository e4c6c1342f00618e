/*
 * Builds a message by replacing each %s in the format, in order, with the string form of the
 * matching argument. If String.valueOf throws for an argument, the failure is logged at WARNING
 * and the argument is shown as a marker naming its class, identity hash and the exception class.
 * Unused arguments are appended in square brackets and surplus placeholders stay as written; for
 * example ("a %s b", 1, 2) gives "a 1 b [2]".
 */
package app.pager;

import app.strings.StringHelper;
import app.text.TextHelper;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {

    public static String lenientFormat(String format, Object... args) {
        int argCount = args.length;
        String text;
        int index = 0;
        while (index < argCount) {
            Object obj = args[index];
            try {
                text = String.valueOf(obj);
            } catch (Exception e) {
                String identity = StringHelper.concat(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), e);
                text = TextHelper.concat("<", identity, " threw ", e.getClass().getName(), ">");
            }
            // The args array is overwritten in place with the strings, so an array passed directly
            // by the caller is changed.
            args[index] = text;
            index++;
        }
        int length = format.length();
        StringBuilder sb = new StringBuilder((argCount * 16) + length);
        int argIndex = 0;
        int start = 0;
        int placeholder;
        while (argIndex < args.length && (placeholder = format.indexOf("%s", start)) != -1) {
            sb.append((CharSequence) format, start, placeholder);
            sb.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        sb.append((CharSequence) format, start, format.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
