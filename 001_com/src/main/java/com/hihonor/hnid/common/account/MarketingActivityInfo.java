/*
 * Turns a JSON marketing payload into a tree of plain beans: a version string and a list of
 * activities. Each activity holds targeting conditions and a list of display positions, and each
 * position holds per-language title, content and button texts. The public entry
 * castJsonToMarketingActivityInfo reads the top level and hands the "activity_list" array down
 * through private static parsers, one per level, that build new ArrayLists and fill beans through
 * their setters. Scalar fields are read with optString, so an absent key yields an empty string
 * rather than an error, while nested arrays and the conditions object are required and read with
 * getJSONArray or getJSONObject. JSONException failures are logged and swallowed at the activity
 * level and at the single text entry level, so callers get partial results.
 */
package com.hihonor.hnid.common.account;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingActivityInfo {
    /**
     * Log tag shared by every parser's catch block.
     */
    private static final String TAG = "MarketingActivityInfo";

    /**
     * Stays null when castJsonToMarketingActivityInfo cannot read "activity_list"; otherwise holds
     * the activities that parsed fully, which may be an empty list.
     */
    private List<ActivityListBean> activityListBean;

    /**
     * Copied from the "version" key; an empty string when that key is absent.
     */
    private String version;

    /**
     * One place where an activity is shown. castJsonToMarketingActivityDisplayPositionInfo fills
     * all seven fields before adding it to its list.
     */
    public static class ActivityDisplayPositionBean {

        private String displayType;

        private List<TitleTextBean> titleTextBean;

        private List<ContentTextBean> contentTextBean;

        private List<ButtonTextBean> buttonTextBean;

        private String contentImgUrl;

        private String action;

        private String actionType;

        public String getAction() {
            return this.action;
        }

        public String getActionType() {
            return this.actionType;
        }

        public List<ButtonTextBean> getButtonTextBean() {
            return this.buttonTextBean;
        }

        public String getContentImgUrl() {
            return this.contentImgUrl;
        }

        public List<ContentTextBean> getContentTextBean() {
            return this.contentTextBean;
        }

        public String getDisplayType() {
            return this.displayType;
        }

        public List<TitleTextBean> getTitleTextBean() {
            return this.titleTextBean;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setButtonTextBean(List<ButtonTextBean> buttonTextBean) {
            this.buttonTextBean = buttonTextBean;
        }

        public void setContentImgUrl(String contentImgUrl) {
            this.contentImgUrl = contentImgUrl;
        }

        public void setContentTextBean(List<ContentTextBean> contentTextBean) {
            this.contentTextBean = contentTextBean;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        public void setTitleTextBean(List<TitleTextBean> titleTextBean) {
            this.titleTextBean = titleTextBean;
        }
    }

    /**
     * One campaign entry. A bean produced by castJsonToMarketingActivityListInfo always has both
     * conditions and a display position list set, because it is added only after both have parsed.
     */
    public static class ActivityListBean {

        private String activityId;

        private String activityName;

        /**
         * Effective and expire times are kept as the raw strings from the payload; nothing in this
         * class parses or compares them.
         */
        private String effectiveTime;

        private String expireTime;

        private ConditionsBean conditionsBean;

        private List<ActivityDisplayPositionBean> activityDisplayPositionBean;

        public List<ActivityDisplayPositionBean> getActivityDisplayPositionBean() {
            return this.activityDisplayPositionBean;
        }

        public String getActivityId() {
            return this.activityId;
        }

        public String getActivityName() {
            return this.activityName;
        }

        public ConditionsBean getConditions() {
            return this.conditionsBean;
        }

        public String getEffectiveTime() {
            return this.effectiveTime;
        }

        public String getExpireTime() {
            return this.expireTime;
        }

        public void setActivityDisplayPositionBean(List<ActivityDisplayPositionBean> activityDisplayPositionBean) {
            this.activityDisplayPositionBean = activityDisplayPositionBean;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setConditions(ConditionsBean conditionsBean) {
            this.conditionsBean = conditionsBean;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

    }

    /**
     * Same lang/text/isDefault shape as ContentTextBean and TitleTextBean; isDefault holds the raw
     * "is_default" string and is not converted to a boolean.
     */
    public static class ButtonTextBean {

        private String isDefault;

        private String lang;

        private String text;

        public String getIsDefault() {
            return this.isDefault;
        }

        public String getLang() {
            return this.lang;
        }

        public String getText() {
            return this.text;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Targeting rules for an activity, all stored as raw strings; nothing in this class evaluates
     * them.
     */
    public static class ConditionsBean {

        private String serviceCondition;

        private String modelType;

        private String clientMinVerion;

        private String clientMaxVerion;

        private String includeTerminalModel;

        private String excludeTerminalModel;

        private String loginStatus;

        /**
         * Reads every key with optString, so this never throws and any missing key becomes an
         * empty string. For example, {"login_status":"1"} gives loginStatus "1" and every other
         * field "". The keys must match the payload spelling exactly, since a mismatch silently
         * yields an empty string. Although private, the method is callable from the outer class's
         * parser because nested members share access.
         */
        private static ConditionsBean castJsonToConditionsBean(JSONObject object) {
            ConditionsBean conditionsBean = new ConditionsBean();
            conditionsBean.setClientMinVerion(object.optString("client_min_verion"));
            conditionsBean.setClientMaxVerion(object.optString("client_max_verion"));
            conditionsBean.setModelType(object.optString("model_type"));
            conditionsBean.setIncludeTerminalModel(object.optString("include_terminal_model"));
            conditionsBean.setExcludeTerminalModel(object.optString("exclude_terminal_model"));
            conditionsBean.setLoginStatus(object.optString("login_status"));
            conditionsBean.setServiceCondition(object.optString("service_condition"));
            return conditionsBean;
        }

        public String getClientMaxVerion() {
            return this.clientMaxVerion;
        }

        public String getClientMinVerion() {
            return this.clientMinVerion;
        }

        public String getExcludeTerminalModel() {
            return this.excludeTerminalModel;
        }

        public String getIncludeTerminalModel() {
            return this.includeTerminalModel;
        }

        public String getLoginStatus() {
            return this.loginStatus;
        }

        public String getModelType() {
            return this.modelType;
        }

        public String getServiceCondition() {
            return this.serviceCondition;
        }

        public void setClientMaxVerion(String clientMaxVerion) {
            this.clientMaxVerion = clientMaxVerion;
        }

        public void setClientMinVerion(String clientMinVerion) {
            this.clientMinVerion = clientMinVerion;
        }

        public void setExcludeTerminalModel(String excludeTerminalModel) {
            this.excludeTerminalModel = excludeTerminalModel;
        }

        public void setIncludeTerminalModel(String includeTerminalModel) {
            this.includeTerminalModel = includeTerminalModel;
        }

        public void setLoginStatus(String loginStatus) {
            this.loginStatus = loginStatus;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public void setServiceCondition(String serviceCondition) {
            this.serviceCondition = serviceCondition;
        }

    }

    /**
     * Holds one localized body text; filled only by castJsonToMarketingContentText.
     */
    public static class ContentTextBean {

        private String isDefault;

        private String lang;

        private String text;

        public String getIsDefault() {
            return this.isDefault;
        }

        public String getLang() {
            return this.lang;
        }

        public String getText() {
            return this.text;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Declares JSONException instead of catching it. If any position lacks a "title_text",
     * "content_text" or "button_text" array, getJSONArray throws and the exception reaches
     * castJsonToMarketingActivityListInfo. That caller then drops the whole enclosing activity,
     * not just this position.
     */
    private static List<ActivityDisplayPositionBean> castJsonToMarketingActivityDisplayPositionInfo(JSONArray array)
            throws JSONException {
        ArrayList<ActivityDisplayPositionBean> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each array element is expected to be a JSON object.
            JSONObject object = (JSONObject) array.get(i);
            ActivityDisplayPositionBean activityDisplayPositionBean = new ActivityDisplayPositionBean();
            // If "display_type" is absent, the value under the key "display_ type" (with a space)
            // is used; if both are absent the result is empty. For example, {"display_ type":"2"}
            // yields "2".
            activityDisplayPositionBean.setDisplayType(object.optString("display_type", object.optString("display_ type")));
            activityDisplayPositionBean.setActionType(object.optString("action_type"));
            activityDisplayPositionBean.setContentImgUrl(object.optString("content_img_url"));
            activityDisplayPositionBean.setAction(object.optString("action"));
            // The three text arrays are each required, but inside them every entry is parsed with
            // its own error handling.
            activityDisplayPositionBean.setTitleTextBean(castJsonToMarketingTitleText(object.getJSONArray("title_text")));
            activityDisplayPositionBean.setContentTextBean(castJsonToMarketingContentText(object.getJSONArray("content_text")));
            activityDisplayPositionBean.setButtonTextBean(castJsonToMarketingButtonText(object.getJSONArray("button_text")));
            arrayList.add(activityDisplayPositionBean);
        }
        return arrayList;
    }

    /**
     * Always returns a new instance. A missing or non-array "activity_list" throws JSONException,
     * which is logged here, leaving version set and the list null. For example, {"version":"3"}
     * gives version "3" and a null list, while {"activity_list":[]} gives version "" and an empty
     * list.
     */
    public static MarketingActivityInfo castJsonToMarketingActivityInfo(JSONObject object) {
        MarketingActivityInfo marketingActivityInfo = new MarketingActivityInfo();
        try {
            // Version is set before the list is read, so it survives a failed list read.
            marketingActivityInfo.setVersion(object.optString("version"));
            marketingActivityInfo.setActivityListBean(castJsonToMarketingActivityListInfo(object.getJSONArray("activity_list")));
        } catch (JSONException e) {
            LogX.i(TAG, "castJsonToMarketingActivityInfo exception : " + e.getMessage(), true);
        }
        return marketingActivityInfo;
    }

    /**
     * Each activity is parsed inside its own try, so one malformed entry is logged and skipped
     * while the loop continues. For example, with three activities where the second lacks
     * "conditions", getJSONObject throws and that entry never reaches add. The result then holds
     * two activities in their original order.
     */
    private static List<ActivityListBean> castJsonToMarketingActivityListInfo(JSONArray array) {
        ArrayList<ActivityListBean> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // A fresh bean per iteration, added only as the last step of the try, so a half-filled
            // bean never enters the list.
            ActivityListBean activityListBean = new ActivityListBean();
            try {
                JSONObject object = (JSONObject) array.get(i);
                activityListBean.setActivityId(object.optString("activity_id"));
                activityListBean.setActivityName(object.optString("activity_name"));
                activityListBean.setEffectiveTime(object.optString("effective_time"));
                activityListBean.setExpireTime(object.optString("expire_time"));
                // The "conditions" object is required here, though each of its scalar fields is
                // optional.
                activityListBean.setConditions(ConditionsBean.castJsonToConditionsBean(object.getJSONObject("conditions")));
                // Any JSONException from a nested position, including a missing text array, lands
                // in the catch below and discards this activity.
                activityListBean.setActivityDisplayPositionBean(castJsonToMarketingActivityDisplayPositionInfo(object.getJSONArray("activity_display_position")));
                arrayList.add(activityListBean);
            } catch (JSONException e) {
                LogX.i(TAG, "castJsonToMarketingActivityListInfo exception : " + e.getMessage(), true);
            }
        }
        return arrayList;
    }

    /**
     * Scalar keys are read via optString and each entry sits in its own try. An empty array gives
     * an empty list, and a failing entry is logged and left out while the others keep their order.
     */
    private static List<ButtonTextBean> castJsonToMarketingButtonText(JSONArray array) {
        ArrayList<ButtonTextBean> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                ButtonTextBean buttonTextBean = new ButtonTextBean();
                JSONObject object = (JSONObject) array.get(i);
                buttonTextBean.setLang(object.optString("lang"));
                buttonTextBean.setText(object.optString("text"));
                buttonTextBean.setIsDefault(object.optString("is_default"));
                arrayList.add(buttonTextBean);
            } catch (JSONException e) {
                LogX.i(TAG, "castJsonToMarketingButtonText exception : " + e.getMessage(), true);
            }
        }
        return arrayList;
    }

    /**
     * Mirrors castJsonToMarketingButtonText but builds ContentTextBean. The three text parsers
     * differ only in bean type and log message, so a key change must be made in all three.
     */
    private static List<ContentTextBean> castJsonToMarketingContentText(JSONArray array) {
        ArrayList<ContentTextBean> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                ContentTextBean contentTextBean = new ContentTextBean();
                JSONObject object = (JSONObject) array.get(i);
                contentTextBean.setLang(object.optString("lang"));
                contentTextBean.setText(object.optString("text"));
                contentTextBean.setIsDefault(object.optString("is_default"));
                arrayList.add(contentTextBean);
            } catch (JSONException e) {
                LogX.i(TAG, "castJsonToMarketingContentText exception : " + e.getMessage(), true);
            }
        }
        return arrayList;
    }

    /**
     * Same per-entry pattern as the button and content parsers, producing TitleTextBean.
     */
    private static List<TitleTextBean> castJsonToMarketingTitleText(JSONArray array) {
        ArrayList<TitleTextBean> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                TitleTextBean titleTextBean = new TitleTextBean();
                JSONObject object = (JSONObject) array.get(i);
                titleTextBean.setLang(object.optString("lang"));
                titleTextBean.setText(object.optString("text"));
                titleTextBean.setIsDefault(object.optString("is_default"));
                arrayList.add(titleTextBean);
            } catch (JSONException e) {
                LogX.i(TAG, "castJsonToMarketingTitleText exception : " + e.getMessage(), true);
            }
        }
        return arrayList;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<ActivityListBean> getActivityListBean() {
        return this.activityListBean;
    }

    public String getVersion() {
        return this.version;
    }

    public void setActivityListBean(List<ActivityListBean> activityListBean) {
        this.activityListBean = activityListBean;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Holds one localized title text with the same fields as the button and content beans; filled
     * only by castJsonToMarketingTitleText.
     */
    public static class TitleTextBean {

        private String isDefault;

        private String lang;

        private String text;

        public String getIsDefault() {
            return this.isDefault;
        }

        public String getLang() {
            return this.lang;
        }

        public String getText() {
            return this.text;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
