/*
 * Turns string maps of update settings into objects for the data-update service: a one-element
 * list holding a registration, and a result report.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import com.hihonor.dataupdate.param.DataUpdateResultInfo;
import com.hihonor.dataupdate.param.RegisterInfo;
import com.hihonor.dataupdate.provider.ResParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ResUpdateUtil {

    /**
     * 构造数据更新信息
     *
     * @param map 数据更新信息
     * @return List<ResParam>
     */
    public static List<ResParam> buildResParams(HashMap<String, String> map) {
        // Raw ArrayList; the returned list holds exactly one ResParam.
        ArrayList resourceList = new ArrayList<>();
        // Missing keys other than period are passed on as null.
        RegisterInfo.ResRegister resRegister = new ResParam();
        // 模块类型
        resRegister.setType(map.get("res_type"));
        // 模块分支
        resRegister.setBranch(map.get("res_branch"));
        resRegister.setPresetDir(map.get("preset_dir"));
        // 兼容版本
        resRegister.setCompatibleVersion(map.get("res_compatible_version"));
        // 包名
        resRegister.setApkPackageName(map.get("res_package_name"));
        // 版本号
        resRegister.setCurrentVersion(map.get("res_current_version"));
        // 更新检测间隔
        String period = map.get("period");
        // period is required: a missing key throws NullPointerException, and a non-integer value
        // throws NumberFormatException.
        Objects.requireNonNull(period);
        resRegister.setPeriod(Integer.parseInt(period));
        // 需要完成的动作
        resRegister.setUpdateAction(map.get("res_update_action"));
        resourceList.add(resRegister);
        return resourceList;
    }

    /**
     * 构造数据更新上报信息
     *
     * @param map 数据上报信息
     * @return 数据更新上报信息
     */
    public static DataUpdateResultInfo buildResultInfo(HashMap<String, String> map){
        Log.i("OucUpdateUtil", "getResultInfo");
        // moduleName is type_branch; res_type font and res_branch main give font_main, while
        // missing keys give null_null.
        String type = map.get("res_type");
        String branch = map.get("res_branch");
        String versionId = map.get("versionId");
        // The report is always a success with code 0 and message install success, whatever the map
        // holds.
        DataUpdateResultInfo updateResultInfo = new DataUpdateResultInfo();
        // 是否成功
        updateResultInfo.result = true;
        // 模块名
        updateResultInfo.moduleName = type + "_" + branch;
        // 错误信息
        updateResultInfo.errorMessage = "install success";
        // 更新结果
        updateResultInfo.errorCode = 0;
        // 模块版本号
        updateResultInfo.versionId = versionId;
        return updateResultInfo;
    }
}
