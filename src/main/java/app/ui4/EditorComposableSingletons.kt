package app.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.Icon

/** The "edit your image" card's content pieces (EditorCardContent). */
object EditorComposableSingletons {
    /** Its round button's icon: a photo to add. */
    @JvmField val iconButtonContent = r1.d_2(-1, { c: Any?, _: Any? -> (c as h1.h0_2).call { Icon(Icons.Filled.AddPhotoAlternate, null) } }, false)
}
