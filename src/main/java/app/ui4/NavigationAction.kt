/*
 * Performs one navigation tap on the catalog view model, chosen by kind. Kind 0 toggles a
 * collection category, and kind 1 switches the onboarding page. Any other kind stores the value as
 * the catalog selection and then reloads promo sections. State writes go through compareAndSet
 * retry loops, so concurrent changes are not lost.
 */
package app.ui4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

public class NavigationAction(
    private val kind: Int,
    private val viewModel: WallpaperCatalogViewModel,
    private val value: String,
) {
    public operator fun invoke() {
        if (kind == 0) {
            viewModel.toggleCollectionCategory(value)
            return
        }

        if (kind == 1) {
            val controller = viewModel.onboardingController
            // Only these four page names are accepted; any other value leaves the page unchanged.
            if (value == "Daily" || value == "Browse" || value == "Create" || value == "Generate") {
                val flow = controller.stateFlow
                var done = false
                while (!done) {
                    val old = flow.value
                    done = flow.compareAndSet(old, old.copy(page = value))
                }
            }
            return
        }

        val flow = viewModel.catalogState
        var done = false
        while (!done) {
            val old = flow.value
            done = flow.compareAndSet(old, old.copy(selected = value))
        }
        // The reload is launched in viewModelScope after the selection is written, so it is
        // cancelled along with the view model.
        viewModel.viewModelScope.launch {
            viewModel.loadPromoSections()
        }
    }
}
