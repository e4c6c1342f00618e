package app.work

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl

// Stand-ins for WorkManager's internals under the translator's names: the manager (its context, database,
// configuration and schedulers), the database's accessor, the rescheduling of all work, and a host whose
// action runs.
class WorkManagerProvider(private val impl: WorkManagerImpl) {
    val context: Context get() = impl.applicationContext
    val workDatabase: WorkDatabaseAccess get() = WorkDatabaseAccess(impl.workDatabase)
    val configuration: Configuration get() = impl.configuration
    val schedulers: List<Scheduler> get() = impl.schedulers
}

class WorkDatabaseAccess(@JvmField val db: WorkDatabase) {
    /** The work spec access, whose statements run on [db]. */
    fun w(): WorkDatabaseAccess = this
}

object WorkSchedulers {
    @JvmStatic fun schedule(configuration: Configuration, database: WorkDatabaseAccess, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database.db, schedulers)
}

class WorkHost(@JvmField val action: Runnable)

object HostActions {
    @JvmStatic fun run(host: WorkHost) = host.action.run()
}
