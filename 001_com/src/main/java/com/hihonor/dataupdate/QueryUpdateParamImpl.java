/*
 * Supplies resource parameters by loading a RePlugin plugin, loading a class through its class
 * loader and calling a no-argument method of that class reflectively. ResUpdateUtil.buildResParams
 * turns the returned map into ResParam entries. Any failure on that path returns null, and
 * getCfgParam always returns null.
 */
package com.hihonor.dataupdate;

import android.content.Context;
import android.util.Log;

import com.ixdario.fido.asmapi.ResUpdateUtil;
import com.hihonor.dataupdate.provider.CfgParam;
import com.hihonor.dataupdate.provider.QueryUpdateParamInterface;
import com.hihonor.dataupdate.provider.ResParam;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * QueryUpdateParamImpl Implementation class of the QueryUpdateParamInterface
 */
public class QueryUpdateParamImpl implements QueryUpdateParamInterface {
    /**
     * TAG
     */
    public static final String TAG = "QueryUpdateParamImpl";

    private static final String KIT_OPERATION_SERVICE_NAME = "com.hihonor.mms.operationservicekit.KitOperationService";
    /**
     * KIT_OPERATION_PLUGIN_NAME
     */
    public static final String KIT_OPERATION_PLUGIN_NAME = "com.hihonor.mms.operationservicekit";
    private HashMap<String, String> map;
    private Class<?> kitOperationServiceKit;

    /**
     * getResParam
     *
     * @param context context
     * @return List<ResParam>
     */
    @Override
    public List<ResParam> getResParam(Context context) {
        try {
            Log.i(TAG, "getResParam");
            RePlugin.loadPlugin(KIT_OPERATION_PLUGIN_NAME);
            ClassLoader kitOperationServiceLoader = RePlugin.fetchClassLoader(KIT_OPERATION_PLUGIN_NAME);
            kitOperationServiceKit = kitOperationServiceLoader.loadClass(KIT_OPERATION_SERVICE_NAME);
            // With no parameter types, getDeclaredMethod finds only a no-argument method, and
            // invoke(null) succeeds only if that method is static.
            Method start = kitOperationServiceKit.getDeclaredMethod("setResParam");
            map = (HashMap<String, String>) start.invoke(null);
            return ResUpdateUtil.buildResParams(map);
        } catch (Exception exception) {
            Log.i(TAG, "Exception" + exception.getMessage());
            // Any exception on this path, including a null loader or a result that is not a
            // HashMap, clears the loaded class and returns null.
            kitOperationServiceKit = null;
            return null;
        }
    }

    /**
     * getCfgParam
     *
     * @param context context
     * @return List<CfgParam>
     */
    @Override
    public List<CfgParam> getCfgParam(Context context) {
        return null;
    }
}
