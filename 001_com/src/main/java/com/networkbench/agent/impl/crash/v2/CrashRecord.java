/*
 * Captures one crash as a harvestable record of process name, seconds since launch, version name,
 * reason and a shortened message, and serializes it as a five-slot JSON array. Uptime is fixed at
 * construction but can be replaced with setUptime, as can reason and message through their
 * setters.
 */
package com.networkbench.agent.impl.crash.v2;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.concurrent.TimeUnit;

public class CrashRecord extends HarvestableArray {
	private String processName;
	private long uptime;// 从启动到发生Crash经历的时间
	private String versionName;

	private String reason;
	private String message;

    public CrashRecord(String processName,final String versionName,final String reason,String message) {
		// Whole seconds since the epoch minus the launch time AgentConfig holds, so that value
		// must also be in seconds.
		this.uptime = nowInSeconds() - AgentConfig.getInstance().getLaunchTime();
        this.processName = processName;
        this.versionName = versionName;
        this.reason = reason;

        if (message == null) {
            this.message = null;
        } else {
            try {
                // A longer message is cut with substring(0, 101): a 150-character message keeps
                // 101 characters, while one of 100 or fewer is stored unchanged.
                if (message.length() > 100) {
                    message = message.substring(0, 101);
                }
            } catch (Throwable e) {
            }
            this.message = message;
        }

	}

	private long nowInSeconds() {
		return TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	}


	public enum ActionType {
		OnClick, OnTouch
	}

    public void setMessage(String message) {
        this.message = message;
    }

	@Override
	public JsonArray asJsonArray() {

		// Slots are positional: process name, uptime, version, reason, message; a null field adds
		// JSON null so later slots keep their index.
		JsonArray array = new JsonArray();
		if (processName != null) {
			array.add(new JsonPrimitive(processName));
		} else {
			array.add((JsonElement) null);
		}
		array.add(new JsonPrimitive(uptime));
		if(versionName != null){
			array.add(new JsonPrimitive(versionName));
		}else {
			array.add((JsonElement) null);
		}

		if(reason != null){
			array.add(new JsonPrimitive(reason));
		}else {
			array.add((JsonElement) null);
		}

		if(message != null){
			array.add(new JsonPrimitive(message));
		}else {
			array.add((JsonElement) null);
		}
		return array;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getMessage() {
		return message;
	}

	public String getReason() {
		return reason;
	}

	public long getUptime() {
		return uptime;
	}

	public String getProcessName() {
		return processName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
