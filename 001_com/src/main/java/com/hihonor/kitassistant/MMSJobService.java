package com.hihonor.kitassistant;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.hihonor.kitassistant.service.KitAssistantService;

/**
 * The host's shell of a job service of the permission-service plug-in. The plug-in schedules its
 * jobs with its own class names in the host's package, so each of them has a shell of the same
 * class name here; the shell hands its jobs to an MMSJobServiceEngine, which binds the plug-in's
 * job service of that name and forwards each job to it.
 */
public abstract class MMSJobService extends JobService {
    @Override
    public void onCreate() {
        super.onCreate();
        // JobService.onBind hands out its engine's binder: the hook makes that the plug-in's engine.
        new MMSJobServiceEngine(this, KitAssistantService.KIT_ASSISTANT_PLUGIN_NAME).hock();
    }

    /**
     * Not reached once the engine is hooked: the plug-in's job service runs the job.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
