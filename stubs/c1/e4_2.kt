package c1

import android.content.Context
import app.ui4.WallpaperCatalogViewModel
import app.ui4.findActivity
import app.wallpaper5.AccountState

// Click lambdas with four captures that R8 merged into one class under a shrunk name; [kind] picks
// the body. Kind 9: the Generate panel's send button: a balance short of the model [a]'s cost opens the
// credit store ([d]) of the repository [b], otherwise [b] asks for the image. Kind 13: the settings'
// account button asks a signed-in user to confirm the log-out (the pending account action becomes
// "logout") and starts the sign-in otherwise. Kind 10: the Generate tab's Save of the result [b] through the view
// model [a]: from Q into the gallery at once, below Q through the document launcher [c] (as the detail's Apply), the file named
// after the job [d] as the first commit's other version of this click (ActionLambda kind 10) names it.
class e4_2(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            9 -> {
                val model = a as app.wallpaper5.AIModel
                val generation = b as app.wallpaper5.GenerationRepository
                val credits = (c as h1.o2_2<app.wallpaper5.CreditState>).value
                if ((credits.balance ?: 0) < model.cost) {
                    (d as h1.y0_2<Any?>).value = true
                    generation.loadProducts()
                } else generation.requestGeneration()
            }
            10 -> if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                (a as WallpaperCatalogViewModel).saveWallpaper(b as app.wallpaper5.Wallpaper, null)
            } else (c as e.j_2).a((d as app.wallpaper5.GenerationJob?)?.let { "One4Wall-" + it.localId } ?: "One4Wall.jpg")
            13 -> {
                val context = a as Context
                val viewModel = b as WallpaperCatalogViewModel
                val account = (c as h1.o2_2<AccountState>).value
                if (account.user != null) {
                    (d as h1.y0_2<Any?>).value = "logout"
                } else {
                    context.findActivity()?.let(viewModel::signIn)
                }
            }
        }
        return Unit
    }
}
