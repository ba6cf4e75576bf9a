package com.hihonor.hosmananger.contentcard.commander

/** 通过 [HealthCardCommander.myHealthUseCase] 加载最近的血液数据。 */
internal suspend fun loadLatestBlood(commander: HealthCardCommander) = commander.myHealthUseCase.getLatestBlood()
