package com.hihonor.kitassistant.service.work;

import com.hihonor.kitassistant.MMSJobService;

/**
 * The host's shell of the plug-in's RefreshAllCacheJobService: its jobs run in the plug-in's class of this name.
 */
public class RefreshAllCacheJobService extends MMSJobService {
}
