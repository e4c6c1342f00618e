package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x1.real

// Stand-in for material3's Scaffold under its shrunk name in this translation's package: lowered slots, handing
// on to the real Scaffold; the content gets the inner padding as e0.r1_2. A colour of 0 keeps the default.
object b6_2 {
    @JvmStatic fun a(
        modifier: Modifier?, topBar: r1.d_2?, bottomBar: r1.d_2?, snackbarHost: r1.d_2?, fab: r1.d_2?, fabPosition: Int,
        containerColor: Long, contentColor: Long, insets: Any?, content: r1.d_2, c: h1.h0_2, changed: Int,
    ) = c.call {
        val container = if (containerColor == 0L) androidx.compose.material3.MaterialTheme.colorScheme.background else Color(containerColor.toULong())
        Scaffold(
            modifier = modifier.real,
            topBar = topBar?.c0 ?: {},
            bottomBar = bottomBar?.c0 ?: {},
            containerColor = container,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        ) { padding ->
            content.invoke(object : e0.r1_2, PaddingValues by padding {}, h1.h0_2(androidx.compose.runtime.currentComposer), 0)
        }
    }
}
