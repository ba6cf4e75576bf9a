/*
 * Wraps a real JobScheduler for a plugin package so that its jobs run through proxy services.
 * schedule and enqueue first register the job class and id with PluginHost, which refreshes the
 * shared records list, then change the JobInfo's service to the record's proxy service by
 * reflection and pass the job on. cancel and the pending-job queries turn the original job id into
 * the record's proxyJobId and set the original service back on the results. A failed lookup or
 * reflection returns 0 or null rather than throwing.
 */
package com.ixdario.fido.asmapi;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.qihoo360.replugin.helper.Logger;

import plugin.host.job.JobRecord;
import plugin.host.job.PluginHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerProxy extends JobScheduler {

    public Context context;

    public String packageName;

    public JobScheduler jobScheduler;

    /**
     * Each JobRecord holds original and proxy job ids and service names; loadRecords replaces this
     * list on every schedule or enqueue.
     */
    public List<JobRecord> records = new CopyOnWriteArrayList<>();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public JobSchedulerProxy(Context context, String packageName, JobScheduler jobScheduler) {
        try {
            this.context = context;
            this.packageName = packageName;
            this.jobScheduler = jobScheduler;
            // If PluginHost throws, records keeps the empty list from its field initializer.
            records = PluginHost.getInstance().getJobRecords(packageName);
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "get jobscheduler failed " + e.getMessage(), true);
        }
    }

    public final JobRecord findRecord(int id) {
        // A linear scan by originalJobId; when ids repeat, the first match wins.
        if (records == null || records.isEmpty()) {
            return null;
        }
        for (JobRecord record : records) {
            if (id == record.originalJobId) {
                return record;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public final JobInfo rewriteJobInfo(JobInfo jobInfo) {
        String jobClassName = jobInfo.getService().getClassName();
        // The job is registered before the lookup, so findRecord can see the record that was just
        // added.
        records = loadRecords(jobClassName, jobInfo.getId());
        JobRecord record = findRecord(jobInfo.getId());
        if (record == null) {
            return null;
        }
        // The caller's JobInfo is changed in place; only its service field is replaced, and its id
        // stays as given.
        return setServiceComponent(jobInfo, record, false);
    }

    // Swaps the job's target service through reflection; revert restores the original service class.
    public final JobInfo setServiceComponent(JobInfo jobInfo, JobRecord record, boolean revert) {
        try {
            // The package always comes from the host context, not from packageName; revert picks
            // originalServiceName and otherwise proxyServiceName.
            ComponentName componentName = new ComponentName(context.getPackageName(),
                    revert ? record.originalServiceName : record.proxyServiceName);
            ReflectUtils.setField(jobInfo, "service", componentName);
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "reflect field " + e.getMessage(), true);
            // A null return tells callers to skip the job or report failure.
            return null;
        }
        return jobInfo;
    }

    @Override
    public void cancel(int jobId) {
        JobRecord record = findRecord(jobId);
        if (record == null) {
            return;
        }
        try {
            // Jobs without a record are ignored; otherwise the proxy id is cancelled.
            jobScheduler.cancel(record.proxyJobId);
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "cancel jobservice " + e.getMessage(), true);
        }
    }

    @Override
    public void cancelAll() {
        try {
            // Each record goes back through cancel, which looks the id up again and cancels the
            // first matching record's proxy job.
            for (JobRecord record : records) {
                cancel(record.originalJobId);
            }
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "get all map relation " + e.getMessage(), true);
        }
    }

    public final List<JobRecord> loadRecords(String jobClassName, int jobId) {
        // If PluginHost fails, the current list is kept and returned.
        List<JobRecord> records1 = records;
        try {
            records1 = PluginHost.getInstance()
                    .addJobRecord(packageName, jobClassName, jobId);
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "add jobservice failed", true);
        }
        return records1;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        try {
            JobInfo jobInfo = rewriteJobInfo(job);
            if (jobInfo != null) {
                return jobScheduler.enqueue(jobInfo, work);
            }
        } catch (Exception e) {
            Logger.e("JobScheduleProxy",
                    "jobid " + job.getId() + " enqueue " + e.getMessage(), true);
        }
        // 0 equals JobScheduler.RESULT_FAILURE, returned when there is no record, reflection fails
        // or the call throws.
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public List<JobInfo> getAllPendingJobs() {
        JobInfo jobInfo;
        List<JobInfo> result = new ArrayList<>();
        // Records whose proxy job is not pending or cannot be reverted are skipped; an exception
        // only drops that one record.
        for (JobRecord record : records) {
            try {
                jobInfo = jobScheduler.getPendingJob(record.proxyJobId);
                if (jobInfo == null) {
                    continue;
                }
                jobInfo = setServiceComponent(jobInfo, record, true);
                if (jobInfo == null) {
                    continue;
                }
                result.add(jobInfo);
            } catch (Exception e) {
                Logger.e("JobScheduleProxy", "get all pending job " + e.getMessage(), true);
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public JobInfo getPendingJob(int jobId) {
        JobRecord record = findRecord(jobId);
        if (record == null) {
            return null;
        }
        try {
            JobInfo jobInfo = jobScheduler.getPendingJob(record.proxyJobId);
            if (jobInfo == null) {
                return null;
            }
            // The pending JobInfo is given back with its original service class so callers see
            // what they scheduled.
            return setServiceComponent(jobInfo, record, true);
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "get pending job " + e.getMessage(), true);
            return null;
        }
    }

    @Override
    public int schedule(JobInfo job) {
        try {
            JobInfo jobInfo = rewriteJobInfo(job);
            if (jobInfo != null) {
                return jobScheduler.schedule(jobInfo);
            }
        } catch (Exception e) {
            Logger.e("JobScheduleProxy", "jobid " + job.getId() + " schedule " + e.getMessage(), true);
        }
        // As in enqueue, 0 is JobScheduler.RESULT_FAILURE.
        return 0;
    }


}
