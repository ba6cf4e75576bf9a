/*
 * Stores the login history as one XML document. Every change loads the whole list with
 * getHistoryAccountFromXML, edits it in memory and rewrites the file with
 * writeHisroryAccountToXML. Saving removes older entries with the same name before inserting at
 * index 0, so each name appears once. Entries without an account name are dropped on reading. The
 * Handler overloads read on the caller's thread and only post the result as a message.
 */
package com.hihonor.hnid.common.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The accounts that logged in on this device, newest first, kept in an XML file of the app's files folder
 * ("historyAccounts1.xml"; XmlFileGrade moved the older "historyAccounts.xml" there). The login screens offer them
 * for choice.
 */
public class HistoryAccount {
    private static final String TAG = "HistoryAccount";

    private static final String HISTORY_FILE = "historyAccounts1.xml";

    /**
     * The message that hands the loaded list (obj) to a login screen's handler.
     */
    private static final int MSG_HISTORY_LOADED = 100;

    private static final String TYPE_PHONE = "2";

    private static final String TAG_ACCOUNTS = "historyAccounts";

    private static final String TAG_ACCOUNT = "account";

    private HistoryAccount() {
    }

    /**
     * Whether a login screen offers the history: when it asks for it, is not opened by the system's account
     * manager, and there is a history file.
     */
    public static boolean isNeedShowHistroyChoose(Context context, boolean isFromAccountMgr, boolean isShowHistory) {
        // A launch from the account manager never gets the chooser, whatever isShowHistory says.
        if (context == null || isFromAccountMgr || !isShowHistory) {
            return false;
        }
        // Only the file's existence is checked, so an existing file with no accounts in it still
        // counts.
        return new File(context.getFilesDir(), HISTORY_FILE).exists();
    }

    /**
     * A null context gives an empty list instead of reaching getFilesDir.
     */
    public static ArrayList<HistoryAccountData> initLoginedNames(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        return getHistoryAccountFromXML(context, HISTORY_FILE);
    }

    /**
     * Loads the history (on the caller's thread) and hands it to the handler as message 100.
     */
    public static void initLoginedNames(Context context, Handler handler) {
        sendHistory(handler, initLoginedNames(context));
    }

    /**
     * Like initLoginedNames, with the accounts that are phone numbers only.
     */
    public static void initLoginedPhoneNumbers(Context context, Handler handler) {
        // Keeps the entries for which BaseUtil.checkAccountType returns TYPE_PHONE, in their
        // history order.
        ArrayList<HistoryAccountData> phones = new ArrayList<>();
        for (HistoryAccountData data : initLoginedNames(context)) {
            if (TYPE_PHONE.equals(BaseUtil.checkAccountType(data.getmAccountName()))) {
                phones.add(data);
            }
        }
        sendHistory(handler, phones);
    }

    /**
     * Without a handler the list is dropped. obtainMessage takes the message from the pool already
     * targeted at this handler.
     */
    private static void sendHistory(Handler handler, ArrayList<HistoryAccountData> accounts) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(MSG_HISTORY_LOADED);
        message.obj = accounts;
        handler.sendMessage(message);
    }

    /**
     * Puts the account first in the history; an older entry of the same account name is replaced.
     */
    public static void saveHistoryAccount(Context context, HistoryAccountData data) {
        if (context == null || data == null || TextUtils.isEmpty(data.getmAccountName())) {
            return;
        }
        // For example, a history of [b, a, c] and saving a gives [a, b, c].
        ArrayList<HistoryAccountData> accounts = getHistoryAccountFromXML(context, HISTORY_FILE);
        Iterator<HistoryAccountData> it = accounts.iterator();
        // Iterator.remove drops every match, not just the first, while the loop walks the list.
        while (it.hasNext()) {
            if (data.getmAccountName().equals(it.next().getmAccountName())) {
                it.remove();
            }
        }
        accounts.add(0, data);
        writeHisroryAccountToXML(context, HISTORY_FILE, accounts);
    }

    /**
     * Only the name and the ISO code are set before delegating.
     */
    public static void saveHistoryAccount(Context context, String accountName, String isoCode) {
        HistoryAccountData data = new HistoryAccountData();
        data.setAccountName(accountName);
        data.setISOCode(isoCode);
        saveHistoryAccount(context, data);
    }

    public static void removeHistoryAccountFromFileByUserId(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        ArrayList<HistoryAccountData> accounts = getHistoryAccountFromXML(context, HISTORY_FILE);
        Iterator<HistoryAccountData> it = accounts.iterator();
        while (it.hasNext()) {
            // Entries are matched on userId; an entry whose userId is null never matches.
            if (userId.equals(it.next().getUserId())) {
                it.remove();
            }
        }
        writeHisroryAccountToXML(context, HISTORY_FILE, accounts);
    }

    /**
     * Unlike the other methods, this takes the file name from the caller. A failed delete is only
     * logged.
     */
    public static void removeAllAccountFromFile(Context context, String fileName) {
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists() && !file.delete()) {
            LogX.w(TAG, "removeAllAccountFromFile delete failed", true);
        }
    }

    /**
     * A missing file gives an empty list. On a read or parse error, the accounts completed before
     * the error are returned.
     */
    public static ArrayList<HistoryAccountData> getHistoryAccountFromXML(Context context, String fileName) {
        ArrayList<HistoryAccountData> accounts = new ArrayList<>();
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return accounts;
        }
        try {
            XmlPullParser parser = XMLPackUtil.createXmlPullParser(Files.readAllBytes(file.toPath()));
            HistoryAccountData data = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // An <account> tag starts a new entry. Any other tag inside an entry, apart from
                // the root tag, is read as a field by its name.
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if (TAG_ACCOUNT.equals(tag)) {
                        data = new HistoryAccountData();
                    } else if (data != null && !TAG_ACCOUNTS.equals(tag)) {
                        // nextText moves the parser to the field's end tag, so the next() call
                        // below continues after it.
                        setField(data, tag, parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && TAG_ACCOUNT.equals(parser.getName()) && data != null) {
                    if (!TextUtils.isEmpty(data.getmAccountName())) {
                        accounts.add(data);
                    }
                    data = null;
                }
                event = parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            LogX.e(TAG, "getHistoryAccountFromXML " + e.getClass().getSimpleName(), true);
        }
        return accounts;
    }

    /**
     * Unknown tags fall to default and are ignored.
     */
    private static void setField(HistoryAccountData data, String tag, String value) {
        switch (tag) {
            case "accountName":
                data.setAccountName(value);
                break;
            case "countryCode":
                data.setCountryCode(value);
                break;
            case "isoCode":
                data.setISOCode(value);
                break;
            case "siteId":
                // A siteId that is not a number, for example "abc" or empty text, becomes 0.
                try {
                    data.setSiteId(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    data.setSiteId(0);
                }
                break;
            case "userId":
                data.setUserId(value);
                break;
            case "uuid":
                data.setUuid(value);
                break;
            case "credentialId":
                data.setCredentialId(value);
                break;
            case "fidoStatus":
                data.setFidoStatus(value);
                break;
            case "fidoFingerprint":
                data.setFidoFingerprint(value);
                break;
            default:
                break;
        }
    }

    public static void writeHisroryAccountToXML(Context context, String fileName,
        ArrayList<HistoryAccountData> accounts) {
        if (context == null || accounts == null) {
            return;
        }
        // The document is built in memory first, so a serializer error returns before the file is
        // opened and the old file stays unchanged.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(out);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_ACCOUNTS);
            for (HistoryAccountData data : accounts) {
                serializer.startTag(null, TAG_ACCOUNT);
                XMLPackUtil.setTextIntag(serializer, "accountName", data.getmAccountName());
                XMLPackUtil.setTextIntag(serializer, "countryCode", data.getmCountryCode());
                XMLPackUtil.setTextIntag(serializer, "isoCode", data.getISOCode());
                // siteId is written as decimal text, which setField parses back with
                // Integer.parseInt.
                XMLPackUtil.setTextIntag(serializer, "siteId", String.valueOf(data.getSiteId()));
                XMLPackUtil.setTextIntag(serializer, "userId", data.getUserId());
                XMLPackUtil.setTextIntag(serializer, "uuid", data.getUuid());
                XMLPackUtil.setTextIntag(serializer, "credentialId", data.getCredentialId());
                XMLPackUtil.setTextIntag(serializer, "fidoStatus", data.getFidoStatus());
                XMLPackUtil.setTextIntag(serializer, "fidoFingerprint", data.getFidoFingerprint());
                serializer.endTag(null, TAG_ACCOUNT);
            }
            serializer.endTag(null, TAG_ACCOUNTS);
            serializer.endDocument();
            serializer.flush();
        } catch (IOException e) {
            LogX.e(TAG, "writeHisroryAccountToXML IOException", true);
            return;
        }
        // FileOutputStream truncates the old file before the new bytes are written.
        try (FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            fos.write(out.toByteArray());
        } catch (IOException e) {
            LogX.e(TAG, "writeHisroryAccountToXML write failed", true);
        }
    }

    /**
     * Shows the history chooser beside the account name field.
     */
    public static void showHistoryClickLayout(Context context, EditText accountNameEdit, View historyLayout) {
        // Only the chooser is shown; context and accountNameEdit are not used.
        if (historyLayout != null) {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the history was cleared: an empty account name field and no chooser.
     */
    public static void revertAccountNameEdit(Context context, EditText accountNameEdit, View historyLayout) {
        // Either view may be null; each one is changed only when present.
        if (accountNameEdit != null) {
            accountNameEdit.setText("");
        }
        if (historyLayout != null) {
            historyLayout.setVisibility(View.GONE);
        }
    }
}
