package com.hihonor.hosmananger.recall.data.bean

/**
 * 将 Data 对象转换为 Domain Model
 */
fun QueryParamsInfo.toDomainModel(): ParamEntity = ParamEntity(
    spaceInfo = spaceInfo?.map {
        // A null spaceInfo gives a null spaceInfo, not an empty list. Switches pass through
        // unchanged.
        SpaceEntity(
            spaceCode = it.spaceCode,
            bannerWidth = it.bannerWidth,
            bannerHeight = it.bannerHeight,
            specTransCount = it.specTransCount,
        )
    },
    switches = switches,
    mediaExtParam = mediaExtParam,
)
