/*
 * Serves invoice instruction data for each language, preferring a locally cached copy and falling
 * back to a network request. loadInvoiceInstruction checks whether the cache timestamp for the
 * language is within the stored cache duration; if so and the cached JSON parses, it emits that
 * copy directly. Otherwise it asks the IAP service, and handleInvoiceResponse checks the reply,
 * refreshes the cache when instructions are present, and returns the data. The list and timestamp
 * keys are a fixed prefix plus the language code, but the duration uses one key shared by all
 * languages.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.invoice.InvoiceDescriptionRequest;
import com.hihonor.iap.core.bean.invoice.InvoiceInstructionResult;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class InvoiceDescriptionDataModel {
    public final IAPEnv iapEnv;

    public InvoiceDescriptionDataModel() {
        ServiceLocator serviceLocator = ServiceLocator.getDefault();
        // Resolved once at construction and used only to supply the service country for each
        // network request.
        this.iapEnv = serviceLocator.get(IAPEnv.class);
    }

    /**
     * A successful response with non-null data returns that data. A failed response, or one
     * without data, is logged and ends in an IapCommonException carrying its code and message.
     */
    public final InvoiceInstructionResult handleInvoiceResponse(String lang, BaseResponse<InvoiceInstructionResult> baseResponse) throws Throwable {
        if (baseResponse == null) {
            IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "checkResponseSucceed fail, response null");
        } else if (baseResponse.isSuccessful() && baseResponse.getData() != null) {
            // The cache is refreshed only when the instruction list is non-empty. A successful
            // reply with an empty list is still returned but leaves any old cache in place.
            if (baseResponse.getData() != null && baseResponse.getData().getInstructions() != null && !baseResponse.getData().getInstructions().isEmpty()) {
                InvoiceInstructionResult data = baseResponse.getData();
                IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "saveInvoiceToCache " + lang);
                // Old entries are removed before the new ones are written. Because the duration
                // key is shared, refreshing one language also changes how long every other
                // language's cache counts as valid.
                if (MmkvStore.containsKey("Invoice_list" + lang)) {
                    MmkvStore.removeKey("Invoice_list" + lang);
                }
                if (MmkvStore.containsKey("Invoice_cache_time" + lang)) {
                    MmkvStore.removeKey("Invoice_cache_time" + lang);
                }
                if (MmkvStore.containsKey("Invoice_cache_duration")) {
                    MmkvStore.removeKey("Invoice_cache_duration");
                }
                MmkvStore.putString("Invoice_list" + lang, JsonUtil.toJson(data));
                // Stored in seconds to match the elapsed-time comparison in
                // loadInvoiceInstruction.
                MmkvStore.putLong("Invoice_cache_time" + lang, System.currentTimeMillis() / 1000);
                MmkvStore.putLong("Invoice_cache_duration", data.getCacheDuration());
            }
            return baseResponse.getData();
        } else {
            StringBuilder sb = StringBuilderHelper.create("checkResponseSucceed fail, ");
            sb.append(baseResponse.getCode());
            sb.append(", ");
            sb.append(baseResponse.getMessage());
            IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", sb.toString());
        }
        throw new IapCommonException(baseResponse.getCode(), baseResponse.getMessage());
    }

    public final Observable<InvoiceInstructionResult> loadInvoiceInstruction(String lang) {
        IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "checkCacheValidInDuration " + lang);
        boolean cacheValid = false;
        if (!MmkvStore.containsKey("Invoice_cache_time" + lang)) {
            IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "checkCacheValidInDuration cache time is null");
        } else {
            // Cache time and duration are stored in seconds.
            long longOrDefault = MmkvStore.getLongOrDefault("Invoice_cache_time" + lang, 0L);
            // Example: with data stored at 1000 s and a duration of 600, a check at 1500 s gives
            // 500 < 600 and uses the cache, while a check at 1600 s gives 600, which is not less,
            // so a request is made. A missing duration reads as 0, so a non-negative age never
            // counts as valid.
            if ((System.currentTimeMillis() / 1000) - longOrDefault < MmkvStore.getLongOrDefault("Invoice_cache_duration", 0L)) {
                cacheValid = true;
            }
        }
        if (cacheValid) {
            IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "cache is valid");
            IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "getCacheInvoice");
            String stringOrDefault = MmkvStore.getStringOrDefault("Invoice_list" + lang, "");
            InvoiceInstructionResult invoiceInstructionResult;
            // A missing cached string, or a parse that yields null, falls through to the network
            // request even though the timestamp is fresh.
            if (TextUtils.isEmpty(stringOrDefault)) {
                IapLogUtils.printlnDebug("InvoiceDescriptionDataModel", "getCacheInvoice local not cache");
                invoiceInstructionResult = null;
            } else {
                invoiceInstructionResult = JsonUtil.parse(stringOrDefault, InvoiceInstructionResult.class);
            }
            if (invoiceInstructionResult != null) {
                return Observable.just(invoiceInstructionResult);
            }
        }
        String serCountry = this.iapEnv.getSerCountry();
        InvoiceDescriptionRequest invoiceDescriptionRequest = new InvoiceDescriptionRequest();
        invoiceDescriptionRequest.setLang(lang);
        invoiceDescriptionRequest.setCountry(serCountry);
        // An empty HashMap is passed as the first argument. The reply is mapped through
        // handleInvoiceResponse, so an exception thrown there reaches subscribers as an Observable
        // error.
        return ServiceLocator.getDefault().get(IAP.class).getInvoiceInstruction(new HashMap<>(), invoiceDescriptionRequest).map(response -> handleInvoiceResponse(lang, response));
    }
}
