package com.hihonor.hosmananger.contentcard.commander

/** 加载最近 BMI。 */
internal suspend fun loadLatestBMI(commander: HealthCardCommander) = commander.myHealthUseCase.getLatestBMI()
