/*
 * Models a user's login as one of three states: logged out, logged in with full user info, or
 * authenticated with only a uid. Every state gets userInfo and isLogined from default getters that
 * delegate to LoginStateUtil, which decides by type checks. Logined and AuthSuccess expose the
 * same two extra queries, also delegated to the utility.
 */
package com.hihonor.cloud.business.user

import androidx.annotation.Keep
import com.hihonor.cloud.common.log.LogX

interface LoginState {
    val userInfo: UserInfo?
        get() = LoginStateUtil.userInfoOf(this)

    val isLogined: Boolean
        get() = LoginStateUtil.isLogined2(this)

    object LoggedOut : LoginState

    @Keep
    data class Logined(val user: UserInfo) : LoginState {
        /**
         *是否硬免登录成功
         */
        fun isAuthSuccess(): Boolean {
            return LoginStateUtil.isAuthSuccess2(this)
        }

        /**
         * 是不是子母账号
         * */
        fun isChildOrForeignAccount(): Boolean {
            return LoginStateUtil.isChildOrForeignAccount2(this)
        }
    }

    @Keep
    data class AuthSuccess(val uid: String) : LoginState {
        /**
         *是否硬免登录成功
         */
        fun isAuthSuccess(): Boolean {
            return LoginStateUtil.isAuthSuccess2(this)
        }

        /**
         * 是不是子母账号
         * */
        fun isChildOrForeignAccount(): Boolean {
            return LoginStateUtil.isChildOrForeignAccount2(this)
        }
    }

    object LoginStateUtil {

        /**
         * Only Logined carries a UserInfo, so LoggedOut and AuthSuccess yield null.
         */
        fun userInfoOf(loginState: LoginState): UserInfo? = when (loginState) {
            is Logined -> loginState.user
            else -> null
        }

        /**
         * @return 是否硬免登录成功
         */
        fun isAuthSuccess2(loginState: LoginState): Boolean {
            // Decided by type alone, so a Logined state is never reported as auth success.
            return loginState is AuthSuccess
        }

        /**
         * @return 是否为子账号
         */
        fun isChildOrForeignAccount2(loginState: LoginState): Boolean {
            // Only Logined passes this check, so an AuthSuccess state is never a child account;
            // for Logined just the childAcct flag decides.
            if (loginState.isLogined) {
                val userDetailInfo = loginState.userInfo?.userDetailInfo
                if (userDetailInfo?.childAcct == true) {
                    LogX.logInfo("LoginState", "childAcct")
                    return true
                }
            }
            return false
        }

        /**
         * @return 是否已登录
         */
        fun isLogined2(loginState: LoginState): Boolean {
            return loginState is Logined
        }
    }
}
