/*
 * Buffers error entries in two JSON arrays, one per source, and sends each buffer as a report when
 * it is flushed. A process-wide instance is created on the first getInstance call, and setup must
 * supply the config, handler and session info before addError or flushErrors, both of which read
 * sessionInfo at once. Both do nothing unless the inherited l call returns true for the current
 * session. Reports go out through ReportTask to the production error URL, on top of a base object
 * built from the context map.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;

import java.util.Map;

import lib.android.paypal.com.magnessdk.c$c$b;
import lib.android.paypal.com.magnessdk.c$c$d;
import lib.android.paypal.com.magnessdk.c$j$e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter2 extends lib.android.paypal.com.magnessdk.g
{
    /**
     * Pending entries from the MAIN source; replaced with a new array after each send.
     */
    public JSONArray mainErrors = new JSONArray();

    public JSONArray sensorErrors = new JSONArray();

    public Listener2 sessionInfo;

    public Collector envConfig;

    public static ErrorReporter2 instance;

    public Handler handler;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ErrorReporter2 getInstance()
    {
        if (instance == null)
        {
            instance = new ErrorReporter2();
        }
        return instance;
    }

    public void setup(Collector config, Handler handler, Listener2 sessionInfo)
    {
        this.handler = handler;
        envConfig = config;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public JSONObject d()
    {
        return null;
    }

    public void flushErrors(c$c$d source, String callbackId)
    {
        if (l(envConfig, sessionInfo.getSessionId(), b_3, "e",
            sessionInfo.getContext()))
        {
            try
            {
                JSONArray errors;
                // Sources other than MAIN and SENSOR send nothing.
                switch (source)
                {
                    case MAIN:
                        errors = mainErrors;
                        if (errors != null && errors.length() > 0)
                        {
                            JSONObject errorsJSON = buildBaseObject();
                            errorsJSON.put("pairing_id", callbackId);
                            // The report holds the current array; the field is swapped for a fresh
                            // one only after sendReport returns, so a throw keeps the entries for
                            // the next flush.
                            errorsJSON.put(c$c$b.ERROR_DETAILS.toString(), mainErrors);
                            sendReport(errorsJSON);
                            mainErrors = new JSONArray();
                        }
                        break;

                    case SENSOR:
                        errors = sensorErrors;
                        if (errors != null && errors.length() > 0)
                        {
                            JSONObject errorsJSON = buildBaseObject();
                            errorsJSON.put("pairing_id", callbackId);
                            errorsJSON.put(c$c$b.ERROR_DETAILS.toString(), sensorErrors);
                            sendReport(errorsJSON);
                            sensorErrors = new JSONArray();
                        }
                    default:
                        break;
                }

            }
            catch (Exception e)
            {
                lib.android.paypal.com.magnessdk.q.a_2.b(getClass(), 3, e);
            }
        }
    }

    public void addError(c$c$d source, String field, String issue)
    {
        if (l(envConfig, sessionInfo.getSessionId(), b_3, "e",
            sessionInfo.getContext()))
        {
            JSONObject error = new JSONObject();
            try
            {
                // If a put fails, the partly filled entry is still queued below.
                error.put(c$c$b.FIELD.toString(), field);
                error.put(c$c$b.ISSUE.toString(), issue);
                error.put(c$c$b.LOCATION.toString(), source.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // Entries for any other source are built but dropped.
            switch (source)
            {
                case MAIN:
                    mainErrors.put(error);
                    break;

                case SENSOR:
                    sensorErrors.put(error);
                    break;
            }
        }
    }

    public void sendReport(JSONObject data)
    {
        new ReportTask(c$j$e.PRODUCTION_ERROR_URL, data, false, sessionInfo,
            handler, c$c$d.ERROR).send();
    }

    public JSONObject buildBaseObject()
    {
        // Falls back to an empty object when the context map is null or empty, or when its lookup
        // throws.
        JSONObject data = new JSONObject();
        try
        {
            Map<String, String> rv = lib.android.paypal.com.magnessdk.a_2.o(sessionInfo.getContext());
            if (rv != null && rv.size() > 0)
            {
                data = new JSONObject(rv);
            }
        }
        catch (Exception e)
        {
            lib.android.paypal.com.magnessdk.q.a_2.b(getClass(), 3, e);
        }
        return data;
    }
}
