// Stand-in for the liveness SDK's voice guide (com.garrador.view.BaseUikitHelper, outside code of the face engine
// that no registry serves): it keeps the step last asked for and plays no sound, so none of its listeners fires.
package com.garrador.view;

import android.content.Context;

public class BaseUikitHelper {
    public interface ActionEndListener {
        void onTriggered();
    }

    public interface WaitListener {
        void onTriggered();
    }

    public interface SoundEndListener {
        void onTriggered();
    }

    public interface StepListener {
        void onTriggered();
    }

    public interface AllDoneListener {
        void onTriggered();
    }

    private int step;

    public BaseUikitHelper(Context context, Object options) {
    }

    public void playStep(int sound, int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public void release() {
    }

    public void setOnActionEndListener(ActionEndListener listener) {
    }

    public void setOnWaitListener(WaitListener listener) {
    }

    public void setOnSoundEndListener(SoundEndListener listener) {
    }

    public void setOnStepListener(StepListener listener) {
    }

    public void setOnAllDoneListener(AllDoneListener listener) {
    }
}
