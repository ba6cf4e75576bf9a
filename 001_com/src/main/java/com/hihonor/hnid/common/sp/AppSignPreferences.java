package com.hihonor.hnid.common.sp;

import android.content.Context;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.hihonor.hnid.common.util.log.LogX;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * app验签数据SharedPreference
 */
public class AppSignPreferences extends HnIdCeSharedPreferences {
    /**
     * Length of a yyyyMMddHHmmss stamp, 4+2+2+2+2+2 = 14.
     */
    private final int DATE_STRING_FORMATE_LEN = 14;

    private static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";

    private static final int APP_SIGN_CHECK_VALID_HOURS = 24;

    private static volatile AppSignPreferences hnIdVerifyInfo;

    private AppSignPreferences(Context context) {
        super(context, "AppMatch");
    }

    private Date getDate(String dateStr){
        DateFormat dateFormat = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);

        } catch (ParseException e) {
            LogX.e(TAG, "parse error", true);
        }

        return date;
    }

    /**
     * 构造
     * @param context 上下文
     * @return 本类对象
     */
    public static AppSignPreferences getInstance(Context context) {
        if(hnIdVerifyInfo == null) {
            synchronized(AppSignPreferences.class) {
                if (hnIdVerifyInfo == null) {
                    hnIdVerifyInfo = new AppSignPreferences(context);
                }
            }
        }

        return hnIdVerifyInfo;
    }

    private String getNow() {
        String date = "";
        Date dateNow = new Date();
        DateFormat dateFormat = new SimpleDateFormat(DATE_STRING_FORMATE);

        try {
            date = dateFormat.format(dateNow);
        } catch (Exception ex) {
            LogX.e(TAG, "format error", true);
        }

        return date;
    }

    private boolean isBetween(Date date1, Date date2, int offset)
    {
        if(null == date1 || null == date2) {
            return false;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        cal1.add(Calendar.HOUR, offset);

        return cal1.after(cal2);
    }

    /**
     * The stored form is HnIdEncrypter.encryptDefault(value + stamp) + stamp. For a 20-character stored string, the split
     * index is 6: the first 6 characters go to HnIdEncrypter.decryptDefault, and the last 14 are the stamp.
     */
    @Override
    public String getString(String key, String defValue) {
        String value = super.getString(key, defValue);

        // Values of 14 characters or fewer, including the default, return defValue.
        if((null != value) && (value.length() > DATE_STRING_FORMATE_LEN)) {
            int splitIdex = value.length() - DATE_STRING_FORMATE_LEN;

            String valueStr = value.substring(0, splitIdex);
            String dateStr = value.substring(splitIdex);

            String valueDecry = HnIdEncrypter.decryptDefault(this.mContext, valueStr);

            splitIdex = valueDecry.length() - DATE_STRING_FORMATE_LEN;

            // If the decrypted result is shorter than a stamp, the method returns "" rather than
            // defValue.
            if(splitIdex < 0) {
                return "";
            }

            String dateStrDecry = valueDecry.substring(splitIdex);
            String valueStrDecry = valueDecry.substring(0, splitIdex);

            // The stamp inside the decrypted output must equal the plain trailing stamp. Otherwise
            // defValue is returned.
            if(!dateStr.equals(dateStrDecry)) {
                valueStrDecry = defValue;
            }

            return valueStrDecry;
        }

        return defValue;
    }

    /**
     * Appends the current stamp before calling HnIdEncrypter.encryptDefault and again after it. getString relies on both
     * copies to check the value.
     */
    @Override
    public boolean saveString(String key, String value) {
        String now = getNow();

        value += now;

        value = HnIdEncrypter.encryptDefault(this.mContext, value);

        value += now;

        return super.saveString(key, value);
    }
}
