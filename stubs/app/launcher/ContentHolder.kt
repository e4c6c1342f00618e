package app.launcher

// The translator's name for an activity-result launcher that a lowered screen holds (activity-compose's
// ManagedActivityResultLauncher); e.j_2, its shrunk name, is one. `a(input)` launches it with input.
interface ContentHolder {
    fun a(input: Any?)
}
