package com.hihonor.hosmananger.contentcard.commander

/** 加载最近睡眠数据。 */
internal suspend fun loadLatestSleepData(commander: HealthCardCommander) = commander.myHealthUseCase.getLatestSleepData()
