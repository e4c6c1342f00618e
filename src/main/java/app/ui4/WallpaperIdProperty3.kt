/*
 * Exposes MatchingPair.id as a property reference whose get casts its receiver first.
 */
package app.ui4

import app.wallpaper5.MatchingPair
import kotlin.jvm.internal.PropertyReference1Impl

object WallpaperIdProperty3 : PropertyReference1Impl(MatchingPair::class, "id", "getId()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any {
        return (receiver as MatchingPair).id
    }
}
