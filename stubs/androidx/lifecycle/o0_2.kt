package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

// lifecycle-viewmodel's ViewModelKt under its shrunk name: `i(viewModel)` is its viewModelScope.
object o0_2 {
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
