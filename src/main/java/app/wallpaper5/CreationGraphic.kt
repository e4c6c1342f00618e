package app.wallpaper5

/** A graphic (sticker) drawn over an export, from a [pack]; a pack other than "bear" is Pro. */
data class CreationGraphic(val id: String, val pack: GraphicPack?) {
    data class GraphicPack(val id: String)
}
