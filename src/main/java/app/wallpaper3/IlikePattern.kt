package app.wallpaper3

/**
 * A substring pattern for a REST ilike filter: LIKE metacharacters in [value] are escaped (the
 * wildcard `*` is dropped, as it cannot be escaped), then `*` wildcards go on both sides.
 */
fun ilikePattern(value: String): String =
    "*" + value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_").replace("*", "") + "*"
