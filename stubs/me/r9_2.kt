package me

import androidx.compose.ui.res.stringResource

// Stand-in for StringResources_androidKt under its shrunk name: `a` is stringResource(id), `b`
// stringResource(id, formatArgs).
object r9_2 {
    @JvmStatic fun a(id: Int, c: h1.h0_2): String {
        var out = ""
        c.call { out = stringResource(id) }
        return out
    }

    @JvmStatic fun b(id: Int, args: Array<Any?>, c: h1.h0_2): String {
        var out = ""
        c.call { @Suppress("UNCHECKED_CAST") out = stringResource(id, *(args as Array<Any>)) }
        return out
    }
}
