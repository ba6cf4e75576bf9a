/*
 * Parses a marketing activity JSON document into a tree of plain beans and holds the result.
 * castJsonToMarketingActivityInfo is the entry point: it reads version and the activity_list
 * array, handing the array to castJsonToMarketingActivityListInfo. That method builds each
 * activity's ConditionsBean and passes its activity_display_position array to
 * castJsonToMarketingActivityDisplayPositionInfo, which parses the title, content and button text
 * arrays. Scalar fields are read with optString, so a missing key becomes an empty string. Nested
 * arrays and objects are required: a missing one leaves the top list null or drops the enclosing
 * item.
 */
package com.huawei.hwid.common.account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingActivityInfo {
    /**
     * Top-level version string, empty when the JSON has no version key.
     */
    public String version;
    /**
     * Null when activity_list is missing or not an array; otherwise holds the activities that
     * parsed, possibly none.
     */
    public List<ActivityListBean> activityListBean;

    public List<ActivityListBean> getActivityListBean() {
        return activityListBean;
    }

    public String getVersion() {
        return version;
    }

    public void setActivityListBean(List<ActivityListBean> activityListBean) {
        this.activityListBean = activityListBean;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One place an activity is shown: a display type, an action with its action type, an image URL
     * and three lists of texts tagged by lang.
     */
    public static class ActivityDisplayPositionBean {
        public String displayType;
        public String actionType;
        public String contentImgUrl;
        public String action;
        public List<TitleTextBean> titleTextBean;
        public List<ContentTextBean> contentTextBean;
        public List<ButtonTextBean> buttonTextBean;

        public String getAction() {
            return action;
        }

        public String getActionType() {
            return actionType;
        }

        public List<ButtonTextBean> getButtonTextBean() {
            return buttonTextBean;
        }

        public String getContentImgUrl() {
            return contentImgUrl;
        }

        public List<ContentTextBean> getContentTextBean() {
            return contentTextBean;
        }

        public String getDisplayType() {
            return displayType;
        }

        public List<TitleTextBean> getTitleTextBean() {
            return titleTextBean;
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
     * One activity with its id, name, validity window, targeting conditions and display positions.
     */
    public static class ActivityListBean {
        public String activityId;
        public String activityName;
        /**
         * effectiveTime and expireTime are kept as the raw JSON strings; nothing here parses or
         * compares them.
         */
        public String effectiveTime;
        public String expireTime;
        /**
         * Filled from the required conditions object; its accessors are getConditions and
         * setConditions rather than names matching the field.
         */
        public ConditionsBean conditionsBean;
        /**
         * One entry per display position, in JSON array order.
         */
        public List<ActivityDisplayPositionBean> activityDisplayPositionBean;

        public List<ActivityDisplayPositionBean> getActivityDisplayPositionBean() {
            return activityDisplayPositionBean;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public ConditionsBean getConditions() {
            return conditionsBean;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getExpireTime() {
            return expireTime;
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
     * One button text variant tagged by lang; isDefault holds the raw is_default string, not a
     * boolean.
     */
    public static class ButtonTextBean {
        public String isDefault;
        public String lang;
        public String text;

        public String getIsDefault() {
            return isDefault;
        }

        public String getLang() {
            return lang;
        }

        public String getText() {
            return text;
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
     * Targeting conditions of an activity, such as version bounds, model lists, login status and
     * service condition, all held as strings exactly as received.
     */
    public static class ConditionsBean {
        public String loginStatus;
        public String clientMaxVerion;
        public String clientMinVerion;
        public String modelType;
        public String includeTerminalModel;
        public String excludeTerminalModel;
        public String serviceCondition;


        /**
         * Every field uses optString, so an absent key gives an empty string and this method
         * throws no JSONException. A null argument is not guarded. Keys are read exactly as
         * spelled here, including client_min_verion and client_max_verion.
         */
        public static ConditionsBean castJsonToConditionsBean(JSONObject conditionsObj) {
            ConditionsBean conditionsBean = new ConditionsBean();
            conditionsBean.setClientMinVerion(conditionsObj.optString("client_min_verion"));
            conditionsBean.setClientMaxVerion(conditionsObj.optString("client_max_verion"));
            conditionsBean.setModelType(conditionsObj.optString("model_type"));
            conditionsBean.setIncludeTerminalModel(conditionsObj.optString("include_terminal_model"));
            conditionsBean.setExcludeTerminalModel(conditionsObj.optString("exclude_terminal_model"));
            conditionsBean.setLoginStatus(conditionsObj.optString("login_status"));
            conditionsBean.setServiceCondition(conditionsObj.optString("service_condition"));
            return conditionsBean;
        }


        public String getClientMaxVerion() {
            return clientMaxVerion;
        }

        public String getClientMinVerion() {
            return clientMinVerion;
        }

        public String getExcludeTerminalModel() {
            return excludeTerminalModel;
        }

        public String getIncludeTerminalModel() {
            return includeTerminalModel;
        }

        public String getLoginStatus() {
            return loginStatus;
        }

        public String getModelType() {
            return modelType;
        }

        public String getServiceCondition() {
            return serviceCondition;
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
     * Same shape and parsing rules as ButtonTextBean, used for content text.
     */
    public static class ContentTextBean {
        public String isDefault;
        public String lang;
        public String text;

        public String getIsDefault() {
            return isDefault;
        }

        public String getLang() {
            return lang;
        }

        public String getText() {
            return text;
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
     * Same shape and parsing rules as ButtonTextBean, used for title text.
     */
    public static class TitleTextBean {
        public String isDefault;
        public String lang;
        public String text;

        public String getIsDefault() {
            return isDefault;
        }

        public String getLang() {
            return lang;
        }

        public String getText() {
            return text;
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
     * Unlike the text parsers, this has no per-element catch. The first position that lacks
     * title_text, content_text or button_text, or has a non-array there, throws out of the method,
     * and the caller then drops the whole activity. For example, three positions with the second
     * missing button_text yield no list at all.
     */
    public static List<ActivityDisplayPositionBean> castJsonToMarketingActivityDisplayPositionInfo(JSONArray displayPosition) throws JSONException {
        List<ActivityDisplayPositionBean> activityDisplayPositionBeanList = new ArrayList();
        for (int i = 0; i < displayPosition.length(); i++) {
            JSONObject activityDisplayPositionObj = (JSONObject) displayPosition.get(i);
            ActivityDisplayPositionBean activityDisplayPositionBean = new ActivityDisplayPositionBean();
            // The inner optString runs first. If display_type is present its value wins; otherwise
            // the value under the alternate key "display_ type" is used, or an empty string when
            // neither key exists.
            activityDisplayPositionBean.setDisplayType(activityDisplayPositionObj.optString("display_type", activityDisplayPositionObj.optString("display_ type")));
            activityDisplayPositionBean.setActionType(activityDisplayPositionObj.optString("action_type"));
            activityDisplayPositionBean.setContentImgUrl(activityDisplayPositionObj.optString("content_img_url"));
            activityDisplayPositionBean.setAction(activityDisplayPositionObj.optString("action"));
            activityDisplayPositionBean.setTitleTextBean(castJsonToMarketingTitleText(activityDisplayPositionObj.getJSONArray("title_text")));
            activityDisplayPositionBean.setContentTextBean(castJsonToMarketingContentText(activityDisplayPositionObj.getJSONArray("content_text")));
            activityDisplayPositionBean.setButtonTextBean(castJsonToMarketingButtonText(activityDisplayPositionObj.getJSONArray("button_text")));
            // Added only after all three text lists are built, so a position is never stored
            // half-filled.
            activityDisplayPositionBeanList.add(activityDisplayPositionBean);
        }
        return activityDisplayPositionBeanList;
    }

    /**
     * Never returns null for a non-null argument; callers must still check getActivityListBean for
     * null.
     */
    public static MarketingActivityInfo castJsonToMarketingActivityInfo(JSONObject activityListObj) {
        MarketingActivityInfo marketingActivityInfo = new MarketingActivityInfo();
        try {
            marketingActivityInfo.setVersion(activityListObj.optString("version"));
            // getJSONArray throws if activity_list is missing or not an array. The catch then
            // leaves the activity list null while version is already set, and the object is still
            // returned.
            marketingActivityInfo.setActivityListBean(castJsonToMarketingActivityListInfo(activityListObj.getJSONArray("activity_list")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return marketingActivityInfo;
    }

    /**
     * Each activity is parsed inside its own try, so a failure drops only that activity. For
     * example, with three activities where the second has no conditions object, the result holds
     * the first and the third.
     */
    public static List<ActivityListBean> castJsonToMarketingActivityListInfo(JSONArray activityList) {
        List<ActivityListBean> activityListBeanList = new ArrayList();
        for (int i = 0; i < activityList.length(); i++) {
            ActivityListBean activityListBean = new ActivityListBean();
            try {
                // An element that is not a JSON object raises ClassCastException, which the
                // JSONException catch below does not cover, so it leaves the method.
                JSONObject activityInfoObj = (JSONObject) activityList.get(i);
                activityListBean.setActivityId(activityInfoObj.optString("activity_id"));
                activityListBean.setActivityName(activityInfoObj.optString("activity_name"));
                activityListBean.setEffectiveTime(activityInfoObj.optString("effective_time"));
                activityListBean.setExpireTime(activityInfoObj.optString("expire_time"));
                activityListBean.setConditions(ConditionsBean.castJsonToConditionsBean(activityInfoObj.getJSONObject("conditions")));
                activityListBean.setActivityDisplayPositionBean(
                        castJsonToMarketingActivityDisplayPositionInfo(activityInfoObj.getJSONArray("activity_display_position")));
                // Reached only if every step above succeeded, so no partly built activity enters
                // the list.
                activityListBeanList.add(activityListBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return activityListBeanList;
    }

    /**
     * Each element is handled in its own try, so a failing element is skipped and the rest are
     * kept in order. lang, text and is_default default to empty strings when absent; the only
     * JSONException source is reading the element itself.
     */
    public static List<ButtonTextBean> castJsonToMarketingButtonText(JSONArray buttonTextList) {
        List<ButtonTextBean> buttonTextBeanList = new ArrayList();
        for (int i = 0; i < buttonTextList.length(); i++) {
            try {
                ButtonTextBean buttonTextBean = new ButtonTextBean();
                JSONObject buttonTextObj = (JSONObject) buttonTextList.get(i);
                buttonTextBean.setLang(buttonTextObj.optString("lang"));
                buttonTextBean.setText(buttonTextObj.optString("text"));
                buttonTextBean.setIsDefault(buttonTextObj.optString("is_default"));
                buttonTextBeanList.add(buttonTextBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return buttonTextBeanList;
    }

    /**
     * Same per-element rules as castJsonToMarketingButtonText, producing ContentTextBean items.
     */
    public static List<ContentTextBean> castJsonToMarketingContentText(JSONArray contentTextTextList) {
        List<ContentTextBean> contentTextBeanList = new ArrayList();
        for (int i = 0; i < contentTextTextList.length(); i++) {
            try {
                ContentTextBean contentTextBean = new ContentTextBean();
                JSONObject contentTextObj = (JSONObject) contentTextTextList.get(i);
                contentTextBean.setLang(contentTextObj.optString("lang"));
                contentTextBean.setText(contentTextObj.optString("text"));
                contentTextBean.setIsDefault(contentTextObj.optString("is_default"));
                contentTextBeanList.add(contentTextBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contentTextBeanList;
    }

    /**
     * Same per-element rules as castJsonToMarketingButtonText, producing TitleTextBean items.
     */
    public static List<TitleTextBean> castJsonToMarketingTitleText(JSONArray titleTextList) {
        List<TitleTextBean> contentTextBeanList = new ArrayList();
        for (int i = 0; i < titleTextList.length(); i++) {
            try {
                TitleTextBean titleTextBean = new TitleTextBean();
                JSONObject titleTextObj = (JSONObject) titleTextList.get(i);
                titleTextBean.setLang(titleTextObj.optString("lang"));
                titleTextBean.setText(titleTextObj.optString("text"));
                titleTextBean.setIsDefault(titleTextObj.optString("is_default"));
                contentTextBeanList.add(titleTextBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contentTextBeanList;
    }


}
