/*
 * Gives the id of a BrowseEntity as a property reference. INSTANCE is built once, with the owner
 * class, the name "id" and the getter signature.
 */
package app.ui4

import app.wallpaper5.BrowseEntity

class WallpaperIdProperty2(owner: Class<*>, name: String, signature: String) :
    kotlin.jvm.internal.t_2(owner, name, signature) {

    override fun get(obj: Any?): Any? {
        return (obj as BrowseEntity).id
    }

    companion object {
        @JvmField
        val INSTANCE = WallpaperIdProperty2(BrowseEntity::class.java, "id", "getId()Ljava/lang/String;")
    }
}
