package app.wallpaper5

/**
 * A battery sticker drawn over an export at its [placement]; its [pack] is the sticker's art, and
 * any pack but "bear" is Pro.
 */
data class CreationGraphic(val placement: BatteryPlacement) {
    data class GraphicPack(val id: String)

    val pack: GraphicPack? get() = GraphicPack(placement.clamped().asset)
}
