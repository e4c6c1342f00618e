// Compose's stringResource with format arguments as another translation calls it (the composer last).
package app.wallpaper3

object StringResources {
    @JvmStatic fun format(id: Int, args: Array<Any>, composer: app.dispatch2.Composer): String =
        ResourceStrings.format(id, args, composer as h1.h0_2)
}
