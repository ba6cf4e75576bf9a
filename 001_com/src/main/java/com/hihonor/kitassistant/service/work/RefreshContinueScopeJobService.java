package com.hihonor.kitassistant.service.work;

import com.hihonor.kitassistant.MMSJobService;

/**
 * The host's shell of the plug-in's RefreshContinueScopeJobService: its jobs run in the plug-in's class of this name.
 */
public class RefreshContinueScopeJobService extends MMSJobService {
}
