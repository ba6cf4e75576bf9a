/*
 * Turns family-sharing push messages into notifications and listener callbacks. Once
 * registerLiveEvent subscribes to the push event stream, each JSON message goes through
 * handlePushMessage, which extracts its fields, and then dispatchPushType, which builds a
 * localized title and content. The result goes first to every till-destroyed listener and then to
 * the single replaceable listener, which can claim it. Unclaimed messages become a system
 * notification plus a refresh event carrying the push type. Received invitations bypass the
 * listeners and go straight to a notification with a deep-link intent.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.push.PushPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FamilySharePushManager
{
    private static final String TAG = "FamilySharePushManager";

    /**
     * Every listener here gets each dispatched bundle until it is removed; duplicates are allowed,
     * and removal drops only the first match.
     */
    public final List<PushListener> destroyListeners;

    /**
     * Becomes true only after subscribing in the expected process, so calls made from other
     * processes leave it false.
     */
    public boolean registered;

    /**
     * At most one listener at a time; a true return from it suppresses both the notification and
     * the refresh event.
     */
    public PushListener pushListener;

    /**
     * The holder defers creating the instance until getInstance first touches it, and JVM class
     * initialization makes that one-time creation thread-safe.
     */
    public static class InstanceHolder
    {
        public static final FamilySharePushManager INSTANCE = new FamilySharePushManager();

        public static FamilySharePushManager getInstance()
        {
            return INSTANCE;
        }
    }

    public interface PushListener
    {
        boolean onPushMessage(@NonNull Bundle bundle);
    }

    public FamilySharePushManager()
    {
        registered = false;
        destroyListeners = new ArrayList<>();
    }

    public static FamilySharePushManager getInstance()
    {
        return InstanceHolder.getInstance();
    }

    public final Intent buildApplyJoinIntent(String applyJoinValue)
    {
        LogX.i(TAG, "received application", true);
        Uri uri = Uri.parse(buildSchemeUri("familyApplication", "apply_join", applyJoinValue));
        return new Intent("android.intent.action.VIEW", uri);
    }

    @NonNull
    public final String buildSchemeUri(String path, String key, String value)
    {
        // Parts are joined as given with no URL encoding, e.g. path familyInvitation, key
        // inviteCode and value A1 give the fixed scheme and host followed by
        // /familyInvitation?inviteCode=A1.
        return "hihonorid://com.hihonor.id/" + path + "?" + key + "=" + value;
    }

    public final void handleInvitation(@NonNull Context context, String inviteCode)
    {
        LogX.i(TAG, "received invitation", true);
        // A null or empty code ends here, and no notification is shown.
        if (TextUtils.isEmpty(inviteCode))
        {
            LogX.i(TAG, "inviteCode is empty", true);
            return;
        }
        String title = context.getString(R.string.hnid_familygrp_push_title_receive_invication);
        String content = context.getString(R.string.hnid_familygrp_push_content_receive_invication);
        Intent intent = new Intent(
                "android.intent.action.VIEW",
                Uri.parse(
                        buildSchemeUri("familyInvitation", "inviteCode", inviteCode))
        );
        PushPresenter.getInstance(context, null, null).
                showFamilyShareNotify(title, content, intent);
    }

    public final void handlePushMessage(String message)
    {
        LogX.i(TAG, "family share push msg received", true);
        try
        {
            // getString throws for a missing required key (type, nickName or account), so such
            // messages are only logged by the catch below.
            JSONObject json = new JSONObject(message);
            String pushType = json.getString("homeSharePushType");
            String nickName = json.getString("nickName");
            String account = json.getString("account");
            String inviteCode = "";
            // inviteCode is still empty at this point, so a missing applyUserID defaults to an
            // empty string, not to the invite code.
            String applyUserId = json.has("applyUserID") ? json.getString("applyUserID") : inviteCode;
            if (json.has("inviteCode"))
            {
                inviteCode = json.getString("inviteCode");
            }
            dispatchPushType(pushType, nickName, account, applyUserId, inviteCode);
        }
        catch (JSONException e)
        {
            LogX.e(TAG, e.getMessage(), true);
        }
    }

    public void registerLiveEvent()
    {
        // Once the observer is attached, later calls return at once instead of adding a second
        // observer.
        if (registered)
        {
            return;
        }
        // Subscribes only when running in the main account process; elsewhere nothing happens and
        // registered stays false.
        if ("com.hihonor.id".equals(ProcessUtil.getProcessName(ApplicationContext.getInstance().getContext())))
        {
            LogX.i(TAG, "register Family LiveEvent", true);
            // observeForever is not tied to a lifecycle, so the observer stays attached until it
            // is explicitly removed.
            FamilyPushManager.getFamilyPushFromCoreEvent().observeForever(message -> handlePushMessage(message));
            registered = true;
        }
    }

    public synchronized void registerPushListener(PushListener pushListener)
    {
        // Replaces any earlier listener, so only the latest one is consulted.
        this.pushListener = pushListener;
        LogX.i(TAG, "registerPushListener", true);
    }

    public synchronized void registerPushListenerTillDestroyed(PushListener pushListener)
    {
        destroyListeners.add(pushListener);
        LogX.i(TAG, "registerPushListenerTillDestroyed", true);
    }

    public synchronized void clearPushListener()
    {
        pushListener = null;
        LogX.i(TAG, "removePushListener:", true);
    }

    public synchronized void removePushListenerWhenDestroyed(PushListener pushListener)
    {
        // The log records whether the listener was found and removed.
        LogX.i(TAG, "removePushListenerWhenDestroyed: " + destroyListeners.remove(pushListener), true);
    }

    public final void dispatchPushType(String pushType, String nickName, String account, String applyUserId, String inviteCode)
    {
        if (TextUtils.isEmpty(pushType))
        {
            LogX.i(TAG, "push type is empty", true);
            return;
        }
        LogX.i(TAG, "family share pushType:" + pushType, true);
        Context context = ApplicationContext.getInstance().getContext();
        // The processed account is the default display name; with a nickname such as Ann, it
        // becomes the member-info format filled with the processed nickname and then the processed
        // account.
        String handleReverseOrderValue = BaseUtil.handleReverseOrderValue(context, account);
        if (!TextUtils.isEmpty(nickName))
        {
            handleReverseOrderValue = context.getString(R.string.hnid_familygrp_member_info,
                    BaseUtil.handleReverseOrderValue(context, nickName), handleReverseOrderValue);
        }
        String title;
        String content;
        switch (pushType)
        {
            case "HOME_SHARE_REFUSE_APPLICATION":
                title = context.getString(R.string.hnid_familygrp_notify_title_refuse_apply);
                content = context.getString(R.string.hnid_familygrp_notify_content_refuse_apply, handleReverseOrderValue);
                break;
            case "HOME_SHARE_REMOVE_MEMBER":
                title = context.getString(R.string.hnid_familygrp_bt_move_out_of_group);
                content = context.getString(R.string.hnid_familygrp_notify_move_out_of_family, handleReverseOrderValue);
                break;
            case "HOME_SHARE_MEMBER_REFUSE_GROUP":
                title = context.getString(R.string.hnid_familygrp_bt_decline_invitation);
                content = context.getString(R.string.hnid_familygrp_notify_member_refuse_invication, handleReverseOrderValue);
                break;
            case "HOME_SHARE_MEMBER_EXIT_GROUP":
                title = context.getString(R.string.hnid_familygrp_notify_title_exit_group);
                content = context.getString(R.string.hnid_familygrp_notify_exit_family, handleReverseOrderValue);
                break;
            // Invitations skip the listeners, the notification below and the refresh event;
            // handleInvitation builds its own notification.
            case "HOME_SHARE_RECEIVED_INVITATION":
                handleInvitation(context, inviteCode);
                return;
            case "HOME_SHARE_AGREE_APPLICATION":
                title = context.getString(R.string.hnid_familygrp_notify_title_agree_apply);
                content = context.getString(R.string.hnid_familygrp_notify_content_agree_apply, handleReverseOrderValue);
                break;
            case "HOME_SHARE_DISSOLVE_GROUP":
                title = context.getString(R.string.hnid_familygrp_bt_dismiss_group);
                content = context.getString(R.string.hnid_familygrp_notify_disband_group, handleReverseOrderValue);
                break;
            case "HOME_SHARE_MEMBER_ADD_GROUP":
                title = context.getString(R.string.hnid_familygrp_tips_title_join_family);
                content = context.getString(R.string.hnid_familygrp_notify_member_has_joined, handleReverseOrderValue);
                break;
            case "HOME_SHARE_APPLY_JOIN_GROUP":
                title = context.getString(R.string.hnid_familygrp_apply_join);
                content = context.getString(R.string.hnid_familygrp_tips_apply_to_join, handleReverseOrderValue);
                break;
            // Unknown types still reach the listeners and the notification, with an empty title
            // and content.
            default:
                title = "";
                content = "";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("homeSharePushType", pushType);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("applyUserID", applyUserId);
        // Each till-destroyed listener is called, and its return value is ignored.
        for (PushListener listener : destroyListeners)
        {
            if (listener != null)
            {
                listener.onPushMessage(bundle);
            }
        }
        // The field is read once, so the null check and the call use the same listener even if
        // clearPushListener runs in between.
        PushListener currentListener = pushListener;
        if (currentListener != null && currentListener.onPushMessage(bundle))
        {
            LogX.i(TAG, "handle push message success", true);
            return;
        }
        // Only apply-join pushes get a tap intent; other types show the notification with a null
        // intent.
        Intent buildApplyJoinIntent = "HOME_SHARE_APPLY_JOIN_GROUP".equals(pushType) ? buildApplyJoinIntent(pushType) : null;
        PushPresenter.getInstance(context, null, null)
                .showFamilyShareNotify(title, content, buildApplyJoinIntent);
        // This is reached only when no single listener claimed the message.
        FamilyPushManager.getFamilyDateRefreshEvent().postValue(pushType);
    }
}
