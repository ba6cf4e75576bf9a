package com.hihonor.kitassistant.service.core;

import com.hihonor.kitassistant.MMSJobService;

/**
 * The host's shell of the plug-in's KitAssistantCoreService: its jobs run in the plug-in's class of this name.
 */
public class KitAssistantCoreService extends MMSJobService {
}
