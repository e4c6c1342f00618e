// Stand-in: androidx.lifecycle's ViewModelStore under its shrunk name y0_2, as z0 (ViewModelStoreOwner)
// names it; hands on to the real ViewModelStore from the served lifecycle-viewmodel.
package androidx.lifecycle

open class y0_2 : ViewModelStore()
