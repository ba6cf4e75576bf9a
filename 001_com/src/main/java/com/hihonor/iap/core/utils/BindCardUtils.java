/*
 * Reports the outcome of a card-binding operation to the server and filters card lists. The
 * notification goes through the IAP service looked up via ServiceLocator: the request runs on the
 * io scheduler, the reply is handled on the main thread, and both success and failure are only
 * logged.
 */
package com.hihonor.iap.core.utils;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;
import java.util.List;

public class BindCardUtils {
    private static final String TAG = "BindCardUtils";

    public static void bindCardsNotify(boolean operResult){
        HashMap<String,Object> reqParams = new HashMap<>();
        // The request body carries a single key, operResult, holding the boolean outcome.
        reqParams.put("operResult", operResult);
        ServiceLocator.getDefault().get(IAP.class).bindCardNotify(reqParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<String>() {
                            @Override
                            public void onFailure(int responseKey, String resultId) {
                                IapLogUtils.printlnError(TAG, "bindCardsNotify fail = " + resultId);
                            }

                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                IapLogUtils.printlnInfo(TAG, "bindCardsNotify onSuccess");
                            }

                        });

    }
    public static List<BindCardInfo> filterPaypalCard(List<BindCardInfo> cardList){
        if(cardList!=null&&cardList.size()>0){
            // Walking backwards keeps the unvisited lower indices stable while removing. For
            // [paypal, paypal, visa] a forward loop would skip the second "paypal" after the first
            // removal, whereas this loop removes both. The list is mutated in place and returned,
            // so it must be modifiable. A null or empty list passes straight through, and an entry
            // with a null bank code is kept.
            for (int i = cardList.size()-1; i >=0; i--) {//此处需要严格倒着循环
                if("paypal".equalsIgnoreCase(cardList.get(i).getBankCode())){
                    cardList.remove(i);
                }
            }
        }
        return cardList;
    }

}
