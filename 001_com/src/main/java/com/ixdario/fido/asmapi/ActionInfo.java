/*
 * Turns a JSON object's "name" field into ActionInfo entries. The field may hold several
 * semicolon-separated calls, such as contextTask;contextTask(4). parseList splits the field with
 * splitNames, looks up an action value for each segment, drops segments that map to the skip
 * value, and fills args with extractArgs. handleTid is a separate step: it takes one parsed entry
 * and saves its second and third arguments through TidStore when the first argument is "tid".
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActionInfo {

    /**
     * 原始的字符串
     */
    public String name;

    public com.alipay.sdk.m.r.a action;

    /**
     * 解析出的方法参数
     */
    public String[] args;

    public ActionInfo(String name, com.alipay.sdk.m.r.a action) {
        this.name = name;
        this.action = action;
    }

    public static List<ActionInfo> parseList(JSONObject json) {

        List<ActionInfo> list = new ArrayList<ActionInfo>();

        // A null object yields an empty list, never null.
        if (json == null) {
            return list;
        }

        // 有可能是contextTask;contextTask(4)这种形式
        String name = json.optString("name", "");
        String[] names = splitNames(name);
        // An empty or missing name makes splitNames return null, so the result is again an empty
        // list.
        if (names == null) {
            return list;
        }
        for (int i = 0; i < names.length; i++) {
            // Names that map to None (com.alipay.sdk.m.r.a.b) are skipped.
            com.alipay.sdk.m.r.a action = com.alipay.sdk.m.r.a.a(names[i]);
            if (action == com.alipay.sdk.m.r.a.b) {
                continue;
            } else {
                ActionInfo actionInfo = new ActionInfo(names[i], action);
                // args stays null for a segment without parentheses: for
                // contextTask;contextTask(4) the first entry has null args and the second has
                // ["4"].
                actionInfo.args = extractArgs(names[i]);
                list.add(actionInfo);
            }
        }

        return list;

    }

    /**
     * 将tid参数存起来。
     *
     * @param actionInfo 动作信息
     */
    public static void handleTid(ActionInfo actionInfo) {
        // 解析方法入参
        String[] args = actionInfo.getArgs();
        // Only a three-argument call is used, for example tid('tid','k','v') parsed to
        // ["tid","k","v"].
        if (args.length != 3) {
            return;
        }
        if (!TextUtils.equals("tid", args[0])) {
            return;
        }
        TidStore tidStore = TidStore.getInstance(SdkContext.getInstance().getContext());
        // Nothing is saved unless both the second and third arguments are non-empty.
        if (!(TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2]))) {
            tidStore.saveTid(args[1], args[2]);
        }

    }

    public static String[] splitNames(String name) {
        if (!TextUtils.isEmpty(name)) {
            // String.split drops trailing empty pieces, so "a;b;" gives ["a","b"], while "a;;b"
            // keeps an empty middle piece.
            return name.split(";");
        }
        return null;
    }

    /**
     * 从action解析出参数列表(形式类似contextTask('a','b',"c"))
     */
    public static String[] extractArgs(String action) {
        List<String> result = new ArrayList<String>();
        int start = action.indexOf('(');
        int end = action.lastIndexOf(')');
        // Requires an opening parenthesis before the last closing one; "foo" or ")(" returns null.
        if (start == -1 || end == -1 || end <= start) {
            return null;
        }
        String temp = action.substring(start + 1, end);
        // Splits only where a single quote, a comma and a single quote meet, with optional spaces
        // around the comma, and limit -1 keeps trailing empty pieces. For f('x', 'y') the pieces
        // are 'x and y', which the loop strips to ["x","y"]. f() gives one empty string, and
        // f("a","b") is not split, so it gives the single argument a,b.
        String[] args = temp.split("' *, *'", -1);
        for (String arg : args) {
            // 去掉返回字符串里的单引号或双引号
            arg = arg.trim().replaceAll("'", "").replaceAll("\"", "");
            result.add(arg);
        }
        return result.toArray(new String[0]);
    }

    public com.alipay.sdk.m.r.a getAction() {
        return action;
    }

    public String[] getArgs() {
        return args;
    }

}
