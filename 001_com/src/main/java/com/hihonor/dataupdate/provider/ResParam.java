package com.hihonor.dataupdate.provider;

import com.hihonor.dataupdate.param.RegisterInfo;

/**
 * 系统制定的Res类型参数查询数据参数实体类
 */
public class ResParam extends RegisterInfo.ResRegister {}
