package app.work.jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.work.impl.background.systemjob.SystemJobService

// Stand-ins for WorkManager's system job helpers under the translator's names: the namespaced job
// scheduler (API 34), the pending jobs of WorkManager's job service, and a job's cancellation.
object JobSchedulers {
    @JvmStatic fun namespaced(context: Context): JobScheduler =
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).forNamespace("androidx.work.systemjobscheduler")
}

object SystemJobs {
    @JvmStatic fun pendingJobs(context: Context, scheduler: JobScheduler?): List<JobInfo>? {
        val service = ComponentName(context, SystemJobService::class.java)
        return scheduler?.allPendingJobs?.filter { it.service == service }
    }

    @JvmStatic fun cancelJob(scheduler: JobScheduler?, id: Int) = scheduler?.cancel(id)
}
