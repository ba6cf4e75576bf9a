/*
 * Keeps a multi-process preference store named "HwAccountMuitiProc" and fills it from older
 * preference stores each time an instance is constructed. The constructor calls migrate().
 * migrate() first moves the OA ID state, then seeds the OA ID package list if needed, then copies
 * two agreement flags, and these three steps run on every construction. After that, the
 * "migrate_finish" flag gates a one-time move of account-info keys and the login package list, and
 * each moved key is deleted from its source. clearTipFalg later removes the tip-click flags that
 * this migration brought over.
 */
package com.hihonor.hnid.common.innercall.sp;

import android.content.Context;
import android.util.Log;

import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.cloudservice.hutils.IOUtils;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.sp.HnIdCeSharedPreferences;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

/**
 * Inner MultiProcAccountInfoPerf
 *
 */
public class InnerMultiProcAccountInfoPerf extends HnIdCeSharedPreferences {
    private static final String TAG = "InnerMultiProcAccount";

    public InnerMultiProcAccountInfoPerf(Context context) {
        super(context, "HwAccountMuitiProc");
        migrate();
    }

    /**
     * The three calls before the flag check are not gated by "migrate_finish", so each one checks
     * for keys before writing or empties its source after copying. This keeps repeated
     * constructions from copying the same values again.
     */
    private void migrate() {
        migrateOaId();

        initOaIdData();

        migrateAfterAgreeAgreement();

        if (getBoolean("migrate_finish", false)) {
            return;
        }
        Log.i(TAG, "migrate start");

        // Move keys from the legacy account info preferences into this store.
        migrateAccountInfoStringKey("UUID", "UUID");
        migrateAccountInfoStringKey("loginClient", "loginClient");
        migrateAccountInfoStringKey("loginClientBySetlogoutEnable", "loginClientBySetlogoutEnable");
        migrateAccountInfoIntKey("birthday_tipclicked", "birthday_tipclicked");
        migrateAccountInfoIntKey("account_protect_clicked", "account_protect_clicked");
        migrateAccountInfoIntKey("emergency_contact_clicked", "emergency_contact_clicked");
        migrateAccountInfoIntKey("account_safe_clicked", "account_safe_clicked");
        migrateAccountInfoIntKey("account_phone_clicked", "account_phone_clicked");
        migrateAccountInfoIntKey("account_email_clicked", "account_email_clicked");
        migrateAccountInfoIntKey("account_security_phone_clicked", "account_security_phone_clicked");
        migrateAccountInfoIntKey("account_security_email_clicked", "account_security_email_clicked");
        migrateAccountInfoIntKey("account_security_clicked", "account_security_clicked");

        migrateLowLoginPkgStringKey("key_login_packages", "key_login_packages");

        // The flag is written last, so if the process dies partway through, the next construction
        // repeats the block. Keys that were already moved are skipped because their source entries
        // were deleted.
        saveBoolean("migrate_finish", true);
        LogX.i(TAG, "migrate end", true);
    }

    /**
     * Copies the string only when the legacy key exists and stores it through
     * saveStringByRandomEncrypter instead of saveString. It then deletes the legacy key, so a
     * later run cannot copy it again over a newer value.
     */
    private void migrateAccountInfoStringKey(String oldKey, String newKey) {
        Context context = mContext;
        if (AccountInfoPreferences.getInstance(context).hasKey(oldKey)) {
            saveStringByRandomEncrypter(newKey,
                    AccountInfoPreferences.getInstance(context).getString(oldKey, ""));
            AccountInfoPreferences.getInstance(context).deleteKey(oldKey);
            LogX.i(TAG, "migrate account info oldKey: " + oldKey + " to newKey: " + newKey, true);
        }
    }

    /**
     * Same check, copy and delete steps for int values, written with plain saveInt.
     */
    private void migrateAccountInfoIntKey(String oldKey, String newKey) {
        Context context = mContext;
        if (AccountInfoPreferences.getInstance(context).hasKey(oldKey)) {
            saveInt(newKey, AccountInfoPreferences.getInstance(context).getInt(oldKey, 0));
            AccountInfoPreferences.getInstance(context).deleteKey(oldKey);
            LogX.i(TAG, "migrate account info oldKey: " + oldKey + " to newKey: " + newKey, true);
        }
    }

    /**
     * Moves the one key from the "low_login_packages" store as a plain string, without the random
     * encrypter used for account-info strings.
     */
    private void migrateLowLoginPkgStringKey(String oldKey, String newKey) {
        HnIdCeSharedPreferences lowLoginPreferences = new HnIdCeSharedPreferences(
                mContext, "low_login_packages");
        if (lowLoginPreferences.hasKey(oldKey)) {
            saveString(newKey, lowLoginPreferences.getString(oldKey, ""));
            lowLoginPreferences.deleteKey(oldKey);
            LogX.i(TAG, "migrate key: " + newKey, true);
        }
    }

    private void migrateAfterAgreeAgreement() {
        HnIdCeSharedPreferences hnIdCeSharedPreferences = new HnIdCeSharedPreferences(mContext, "sp_after_agree_agreement");
        if (hnIdCeSharedPreferences.hasKey("is_network_agree")) {
            saveBoolean("is_network_agree", hnIdCeSharedPreferences.getBoolean("is_network_agree", false));
            LogX.i(TAG, "migrate key: is_network_agree", true);
        }
        if (hnIdCeSharedPreferences.hasKey("last_is_allow")) {
            saveBoolean("last_is_allow", hnIdCeSharedPreferences.getBoolean("last_is_allow", false));
            LogX.i(TAG, "migrate key: last_is_allow", true);
        }
        // Runs even when neither flag existed, so every other entry in that source store is also
        // discarded, and later runs find nothing to copy.
        hnIdCeSharedPreferences.clear();
    }

    /**
     * Only the presence of "oa_id_packages_has_init" is checked, not its value.
     */
    private void initOaIdData() {
        if (!hasKey("oa_id_packages_has_init")) {
            IOUtils.initOaIdPackages(mContext);
        }
    }

    /**
     * Takes the migration branch only when this store holds neither "oa_id_tracking_limited" nor
     * "oa_id_flag". Example: on a first run with isSpecialUser() true, it writes tracking-limited
     * true and the constant flag, deletes both keys from "oa_id_state" and returns, so later runs
     * take the branch at the end. If "oa_id_state" held neither key and the user is not special,
     * nothing is written here, and the next construction enters this branch again.
     */
    private void migrateOaId() {
        if (!hasKey("oa_id_tracking_limited") && !hasKey("oa_id_flag")) {
            LogX.i(TAG, "start migrateOaId", true);
            if (!Features.isOverSeaVersion()) {
                // Runs before the special-user check, so it happens on every pass through this
                // branch when the build is not the overseas one.
                IOUtils.clearAndCopySettingsOaId(mContext);
            }
            HnIdCeSharedPreferences hnIdCeSharedPreferences = new HnIdCeSharedPreferences(mContext, "oa_id_state");
            if (OaIdStateUtil.isSpecialUser()) {
                saveBoolean("oa_id_tracking_limited", true);
                saveString("oa_id_flag", "00000000-0000-0000-0000-000000000000");
                hnIdCeSharedPreferences.deleteKey("oa_id_tracking_limited");
                hnIdCeSharedPreferences.deleteKey("oa_id_flag");
                return;
            }
            if (hnIdCeSharedPreferences.hasKey("oa_id_tracking_limited")) {
                saveBoolean("oa_id_tracking_limited", hnIdCeSharedPreferences.getBoolean("oa_id_tracking_limited", false));
                hnIdCeSharedPreferences.deleteKey("oa_id_tracking_limited");
            }
            if (hnIdCeSharedPreferences.hasKey("oa_id_flag")) {
                saveString("oa_id_flag", hnIdCeSharedPreferences.getString("oa_id_flag", "00000000-0000-0000-0000-000000000000"));
                hnIdCeSharedPreferences.deleteKey("oa_id_flag");
            }
            LogX.i(TAG, "migrate oaid info", true);
            return;
        }
        // Reached once either OA ID key is in this store, so outside the overseas build the
        // settings copy is cleared on every such construction.
        if (!Features.isOverSeaVersion()) {
            IOUtils.clearSettingsOaId(mContext);
        }
    }

    /**
     * 清除小红点提示标志
     * clearTipFalg
     *
     */
    public void clearTipFalg() {
        // Removes the nine click flags that migrate() moves in, plus three more flags that the
        // migration does not touch.
        deleteKey("birthday_tipclicked");
        deleteKey("account_protect_clicked");
        deleteKey("emergency_contact_clicked");
        deleteKey("account_safe_clicked");
        deleteKey("account_phone_clicked");
        deleteKey("account_email_clicked");
        deleteKey("account_security_phone_clicked");
        deleteKey("account_security_email_clicked");
        deleteKey("account_security_clicked");
        deleteKey("real_name_clicked");
        deleteKey("already_real_name");
        deleteKey("already_add_emergency_contacs");
    }
}
