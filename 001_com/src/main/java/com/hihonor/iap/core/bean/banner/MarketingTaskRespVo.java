/*
 * Wraps one marketing task with its code, time window and selection type, plus up to three task
 * shapes: ladder, single and group. Each shape is a separate reference set on its own. Nothing
 * here ensures that only one shape is present or that it matches taskSelectType.
 */
package com.hihonor.iap.core.bean.banner;

import androidx.annotation.Keep;

@Keep
public class MarketingTaskRespVo {
    private String endTime;

    private LadderTask ladderTask;

    private SingleTask singleTask;

    private String startTime;

    private String taskCode;

    private TaskGroup taskGroup;

    /**
     * taskSelectType also appears on LadderTask, SingleTask and TaskGroup. Each copy is stored
     * separately and is not synced with this one.
     */
    private String taskSelectType;

    public String getEndTime() {
        return endTime;
    }

    public LadderTask getLadderTask() {
        return ladderTask;
    }

    public SingleTask getSingleTask() {
        return singleTask;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public TaskGroup getTaskGroup() {
        return taskGroup;
    }

    public String getTaskSelectType() {
        return taskSelectType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLadderTask(LadderTask ladderTask) {
        this.ladderTask = ladderTask;
    }

    public void setSingleTask(SingleTask singleTask) {
        this.singleTask = singleTask;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskGroup(TaskGroup taskGroup) {
        this.taskGroup = taskGroup;
    }

    public void setTaskSelectType(String taskSelectType) {
        this.taskSelectType = taskSelectType;
    }

}
