package com.hihonor.hosmananger.contentcard.commander

/** 加载最近血压数据。 */
internal suspend fun loadLatestBloodPressure(commander: HealthCardCommander) = commander.myHealthUseCase.getLatestBloodPressure()
