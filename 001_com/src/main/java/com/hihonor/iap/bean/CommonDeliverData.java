/*
 * Plain data holder that carries a class name, method name, field name, parameter and constructor
 * lists, a further-data string and a static-method flag, plus a nested holder for one positioned
 * parameter value. Every member is a public field with a matching getter and setter, and nothing
 * is validated or parsed here. Both classes are marked @Keep so code shrinking leaves their names
 * and members in place.
 */
package com.hihonor.iap.bean;

import androidx.annotation.Keep;

@Keep
public class CommonDeliverData {
    public String className;
    public String methodName;
    /**
     * Both list fields and nextDeliverData are single Strings stored exactly as given; this class
     * never splits or checks them.
     */
    public String paramInfoList;
    public String constructorParamList;
    public String fieldName;
    public String nextDeliverData;
    /**
     * Defaults to false, so the one-argument constructor describes a non-static target unless
     * setStaticMethod is called later.
     */
    public boolean isStaticMethod = false;

    public CommonDeliverData(String className) {
        this.className = className;
    }

    /**
     * Leaves constructorParamList, fieldName and nextDeliverData null; they can only be filled
     * through their setters or direct field writes.
     */
    public CommonDeliverData(String className, String methodName, boolean isStaticMethod,
            String paramInfoList) {
        this.className = className;
        this.methodName = methodName;
        this.isStaticMethod = isStaticMethod;
        this.paramInfoList = paramInfoList;
    }

    public String getClassName() {
        return className;
    }

    public String getConstructorParamList() {
        return constructorParamList;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNextDeliverData() {
        return nextDeliverData;
    }

    public String getParamInfoList() {
        return paramInfoList;
    }

    public boolean isStaticMethod() {
        return isStaticMethod;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setConstructorParamList(String constructorParamList) {
        this.constructorParamList = constructorParamList;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setNextDeliverData(String nextDeliverData) {
        this.nextDeliverData = nextDeliverData;
    }

    public void setParamInfoList(String paramInfoList) {
        this.paramInfoList = paramInfoList;
    }

    public void setStaticMethod(boolean staticMethod) {
        isStaticMethod = staticMethod;
    }

    @Keep
    public static class CommonDeliverParamInfo {
        /**
         * An int that stays 0 unless a constructor or setPosition gives another value; the
         * one-argument constructor leaves all three string fields null.
         */
        public int position;
        public String value;
        public String valueClsName;
        public String valueChildClsName;

        public CommonDeliverParamInfo(int position) {
            this.position = position;
        }

        /**
         * valueChildClsName stays null here and is only set through setValueChildClsName.
         */
        public CommonDeliverParamInfo(int position, String value, String valueClsName) {
            this.position = position;
            this.value = value;
            this.valueClsName = valueClsName;
        }

        public int getPosition() {
            return position;
        }

        public String getValue() {
            return value;
        }

        public String getValueChildClsName() {
            return valueChildClsName;
        }

        public String getValueClsName() {
            return valueClsName;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueChildClsName(String valueChildClsName) {
            this.valueChildClsName = valueChildClsName;
        }

        public void setValueClsName(String valueClsName) {
            this.valueClsName = valueClsName;
        }
    }
}
