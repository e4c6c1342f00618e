package rd

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// Plain stand-in for Play services' ModuleInstallClient under its shrunk name (Play services are not
// on this machine): `f` is installModules, which answers at once with no module to install.
open class h_2 {
    open fun f(request: com.google.android.gms.internal.firebase_auth_api.n_2): Task<Any?> = Tasks.forResult(null)
}
