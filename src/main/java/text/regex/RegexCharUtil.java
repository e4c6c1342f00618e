/*
 * Static character and syntax-tree helpers for a regular-expression package. inRangeSet tests
 * membership in tables of {low, high, stride} rows and backs the printability check in
 * appendEscaped. isWordChar feeds wordBoundaryFlags. simplify rewrites RegexNode trees bottom-up,
 * expanding counted repeats into nodes built through makeNode, which collapses redundant wrappers.
 */
package text.regex;

import java.util.ArrayList;

import util.ValueKind;

public abstract class RegexCharUtil {
    public static final int[] EMPTY_INTS = new int[0];

    /**
     * Each row is {low, high, stride}; ch matches when it lies in [low, high] and ch - low is a
     * multiple of stride, so {65, 90, 2} accepts 67 but not 66. Rows must be sorted ascending
     * without overlap, and a zero stride makes the modulo throw.
     */
    public static boolean inRangeSet(int[][] set, int ch) {
        int[] range;
        int mid;
        // Up to 255 a linear scan suffices: the first row whose high reaches ch decides on its
        // own.
        if (ch <= 255) {
            int length = set.length;
            for (int i = 0; i < length; i++) {
                int[] range2 = set[i];
                if (ch <= range2[1]) {
                    if (ch < range2[0]) {
                        return false;
                    }
                    return (ch - range2[0]) % range2[2] == 0;
                }
            }
        } else {
            if (set.length <= 0 || ch < set[0][0]) {
                return false;
            }
            int lo2 = 0;
            int hi2 = set.length;
            // Binary search over the sorted ranges
            while (lo2 < hi2) {
                // mid is an offset from lo2, so with four rows the first probe is row 2, after
                // which the search keeps rows 0-1 or row 3.
                mid = (hi2 - lo2) / 2;
                range = set[mid + lo2];
                if (range[0] <= ch && ch <= range[1]) {
                    return (ch - range[0]) % range[2] == 0;
                } else if (ch < range[0]) {
                    hi2 = mid + lo2;
                } else {
                    lo2 += mid + 1;
                }
            }
        }
        return false;
    }

    public static boolean isWordChar(int ch) {
        return ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z') || (('0' <= ch && ch <= '9') || ch == '_');
    }

    public static void appendEscaped(int ch, StringBuilder sb) {
        // Printable means 32-126, or 161 and up except 173, or, above 255, a hit in any of the
        // five CharTables sets. Printable metacharacters get a backslash, so '+' becomes \+ while
        // 'a' stays a.
        if (ch <= 255 ? ch >= 32 && ch < 127 || ch >= 161 && ch != 173 : inRangeSet(CharTables.RANGES_I, ch) || inRangeSet(CharTables.RANGES_J, ch) || inRangeSet(CharTables.RANGES_K, ch) || inRangeSet(CharTables.RANGES_E, ch) || inRangeSet(CharTables.RANGES_F, ch)) {
            if ("\\.+*?()|[]{}^$".indexOf((char) ch) >= 0) {
                sb.append('\\');
            }
            sb.appendCodePoint(ch);
            return;
        }
        switch (ch) {
            case '\b':
                sb.append("\\b");
                return;
            case '\t':
                sb.append("\\t");
                return;
            case '\n':
                sb.append("\\n");
                return;
            case 11:
            default:
                // Lowercase hex: two digits after \x below 256 and braces above, so 7 gives \x07,
                // and 300, if absent from the tables, gives \x{12c}. Code 11 also lands here.
                String hex = Integer.toHexString(ch);
                if (ch < 256) {
                    sb.append("\\x");
                    if (hex.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hex);
                    return;
                } else {
                    sb.append("\\x{");
                    sb.append(hex);
                    sb.append('}');
                    return;
                }
            case '\f':
                sb.append("\\f");
                return;
            case '\r':
                sb.append("\\r");
                return;
            case '\"':
                sb.append("\\\"");
                return;
            case '\\':
                sb.append("\\\\");
                return;
        }
    }

    public static boolean isAsciiAlnum(int ch) {
        return ('0' <= ch && ch <= '9') || ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z');
    }

    public static int swapCase(int ch) {
        char c;
        if (ch < CharTables.CASE_MAP.length && (c = CharTables.CASE_MAP[ch]) != 0) {
            return c;
        }
        // Without a nonzero table entry, the lowercase form is used if it differs and the
        // uppercase form otherwise, so on this path 'A' gives 'a', 'a' gives 'A' and '1' stays
        // '1'.
        int flipped = Character.toLowerCase(ch);
        return flipped == ch ? Character.toUpperCase(ch) : flipped;
    }

    public static int hexDigitValue(int ch) {
        if ('0' <= ch && ch <= '9') {
            return ch - '0';
        }
        if ('a' <= ch && ch <= 'f') {
            // 'W' is 87, ten below 'a', so 'c' (99) gives 12.
            return ch - 'W';
        }
        if ('A' <= ch && ch <= 'F') {
            // '7' is 55, ten below 'A', so 'C' (67) also gives 12.
            return ch - '7';
        }
        return -1;
    }

    /**
     * A negative side means no character there. Bit 1 marks a missing or newline left side, and
     * bit 4 a missing one. Bit 2 marks a missing or newline right side, and bit 8 a missing one.
     * 0x10 means exactly one side is a word character, and 0x20 means otherwise. Left -1 with
     * right 'a' gives 5 | 0x10 = 21.
     */
    public static int wordBoundaryFlags(int leftChar, int rightChar) {
        int result = leftChar < 0 ? 0 | 5 : 0;
        if (leftChar == 10) {
            result |= 1;
        }
        if (rightChar < 0) {
            result |= 10;
        }
        if (rightChar == 10) {
            result |= 2;
        }
        return isWordChar(leftChar) == isWordChar(rightChar) ? result | 0x20 : result | 0x10;
    }

    /**
     * Returns node itself when nothing below it changes; null stays null.
     */
    public static RegexNode simplify(RegexNode node) {
        if (node == null) {
            return null;
        }
        switch (ValueKind.ordinal(node.kind)) {
            case 12:
            case 17:
            case 18:
                // Copy-on-write: result stays node until simplify first returns a different child.
                // Then a new node copies node's fields, clears runes and takes its children from
                // ArrayUtil.subarray. From then on each simplified child is stored into result,
                // while earlier slots hold children that did not change.
                RegexNode result = node;
                for (int i = 0; i < node.children.length; i++) {
                    RegexNode sub = node.children[i];
                    RegexNode part = simplify(sub);
                    if (result == node && part != sub) {
                        result = new RegexNode();
                        result.kind = node.kind;
                        result.flags = node.flags;
                        result.children = node.children;
                        result.min = node.min;
                        result.max = node.max;
                        result.capture = node.capture;
                        result.name = node.name;
                        result.namedGroups = node.namedGroups;
                        result.runes = null;
                        RegexNode[] prefix = node.children;
                        result.children = ArrayUtil.subarray(prefix, 0, prefix.length);
                    }
                    if (result != node) {
                        result.children[i] = part;
                    }
                }
                return result;
            case 13:
            case 14:
            case 15:
                RegexNode child = simplify(node.children[0]);
                return makeNode(node.kind, node.flags, child, node);
            case 16:
                if (node.min == 0 && node.max == 0) {
                    return new RegexNode(2);
                }
                RegexNode clause = simplify(node.children[0]);
                if (node.max == -1) {
                    if (node.min == 0) {
                        return makeNode(14, node.flags, clause, null);
                    }
                    if (node.min == 1) {
                        return makeNode(15, node.flags, clause, null);
                    }
                    // Unbounded with min of 2 or more: min - 1 shared copies of clause, then one
                    // kind 15 node, so {3,} gives clause, clause, kind 15(clause).
                    RegexNode result2 = new RegexNode(18);
                    ArrayList<RegexNode> parts = new ArrayList<>();
                    for (int i2 = 0; i2 < node.min - 1; i2++) {
                        parts.add(clause);
                    }
                    parts.add(makeNode(15, node.flags, clause, null));
                    result2.children = (RegexNode[]) parts.toArray(new RegexNode[parts.size()]);
                    return result2;
                } else if (node.min == 1 && node.max == 1) {
                    return clause;
                } else {
                    ArrayList<RegexNode> required = null;
                    if (node.min > 0) {
                        ArrayList<RegexNode> required2 = new ArrayList<>();
                        for (int i3 = 0; i3 < node.min; i3++) {
                            required2.add(clause);
                        }
                        required = required2;
                    }
                    if (node.max > node.min) {
                        // Optional copies nest from the inside out: {2,4} gives clause, clause,
                        // then kind 16 around the concatenation of clause and kind 16(clause).
                        // Each loop pass adds one level.
                        RegexNode optional = makeNode(16, node.flags, clause, null);
                        for (int i4 = node.min + 1; i4 < node.max; i4++) {
                            RegexNode concat = new RegexNode(18);
                            concat.children = new RegexNode[]{clause, optional};
                            optional = makeNode(16, node.flags, concat, null);
                        }
                        if (required == null) {
                            return optional;
                        }
                        required.add(optional);
                    }
                    if (required == null) {
                        return new RegexNode(1);
                    }
                    RegexNode result3 = new RegexNode(18);
                    result3.children = (RegexNode[]) required.toArray(new RegexNode[required.size()]);
                    return result3;
                }
            default:
                return node;
        }
    }

    public static RegexNode makeNode(int kind, int flags, RegexNode child, RegexNode original) {
        // A kind 2 child, or a child already of this kind with a matching 0x20 bit, comes back
        // unwrapped, so kind 14 around kind 14 yields the inner node.
        if (child.kind == 2 || (kind == child.kind && (flags & 0x20) == (child.flags & 0x20))) {
            return child;
        }
        // Reuses original when the kind, the 0x20 bit and the child object all match.
        if (original != null && original.kind == kind && (original.flags & 0x20) == (flags & 0x20) && child == original.children[0]) {
            return original;
        }
        RegexNode result = new RegexNode(kind);
        result.flags = flags;
        result.children = new RegexNode[]{child};
        return result;
    }
}
