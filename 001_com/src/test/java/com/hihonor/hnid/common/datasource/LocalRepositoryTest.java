package com.hihonor.hnid.common.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The inactive accounts of the signed-in account, as the screens read them from LocalRepository: parsed from the
 * user info that the account store holds (HnIDMemCache.setUserInfoResponse, as a sign-in's user info is stored).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRepositoryTest {

    private Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        // the memory caches of an earlier test's host in this JVM go, as a sign-out drops them
        HnIDMemCache.clear();
        LocalRepository.clear();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);
    }

    @After
    public void signOut() {
        HnIDMemCache.clear();
        LocalRepository.clear();
    }

    /** The stored user info of the account with one inactive account, after the given sections. */
    private static String userInfo(String sections, String inactiveAccount) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetUserInfoRsp><result resultCode=\"0\"/>"
                + "<userID>10086</userID>" + sections
                + "<uneffectiveAcctList><uneffectiveAcctInfo><userAccount>" + inactiveAccount + "</userAccount>"
                + "<accountType>2</accountType></uneffectiveAcctInfo></uneffectiveAcctList></GetUserInfoRsp>";
    }

    private String inactiveAccount() {
        ArrayList<UserAccountInfo> list = LocalRepository.getInstance(context).getUneffectiveAcctInMemory();
        assertNotNull(list);
        assertEquals(1, list.size());
        assertNotNull(list.get(0));
        return list.get(0).getUserAccount();
    }

    @Test
    public void inactiveAccountsAfterTheChildrenListAreRead() {
        HnIDMemCache.getInstance(context).setUserInfoResponse(userInfo("<childrenList><children>"
                + "<childrenUserID>20001</childrenUserID><nickName>Kid</nickName></children></childrenList>",
                "old@example.com"));
        assertEquals("old@example.com", inactiveAccount());
    }

    @Test
    public void resetDropsTheInactiveAccountsReadBefore() {
        HnIDMemCache.getInstance(context).setUserInfoResponse(userInfo("", "old@example.com"));
        assertEquals("old@example.com", inactiveAccount());
        HnIDMemCache.getInstance(context).setUserInfoResponse(userInfo("", "older@example.com"));
        LocalRepository.reset();
        assertEquals("older@example.com", inactiveAccount());
    }
}
