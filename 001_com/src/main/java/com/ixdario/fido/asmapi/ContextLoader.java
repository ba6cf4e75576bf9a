package com.ixdario.fido.asmapi;

import android.content.Context;

import java.util.List;

/**
 * 拓展程序加载接口
 */
public interface ContextLoader {
    /**
     * 拓展程序加载接口
     * @param context context
     * @return List<ClassHolder>
     */
    List<ClassHolder> load(Context context);

    /**
     * 拓展程序卸载接口
     * @param context context
     */
    void unload(Context context);
}
