/*
 * Collects the loan module's settings in one mutable object: an environment, a log flag and two
 * optional collaborators. Every setter stores its value and returns the same builder, so calls can
 * be chained. The getters hand back the stored values as they are, with no checks.
 */
package com.hihonor.wallet.business.loan

import com.ixdario.fido.asmapi.EventLogger
import com.ixdario.fido.asmapi.LoanUserGateway

class LoanConfigBuilder {



    fun setEnv(env: LoanEnv): LoanConfigBuilder {
        envValue = env
        return this
    }

    fun setLogEnable(logEnable: Boolean): LoanConfigBuilder {
      logEnableValue = logEnable
      return this
    }

    fun getEnv(): LoanEnv {
        return envValue
    }

    fun getStatProcess(): EventLogger? {
        return statProcessValue
    }

    fun getUserProcess(): LoanUserGateway? {
        return userProcessValue
    }

    fun getIsEnable(): Boolean {
        return logEnableValue
    }


    fun setStatProcess(statProcess: EventLogger): LoanConfigBuilder {
        statProcessValue = statProcess
        return this
    }

    fun setUserProcess(userProcess: LoanUserGateway): LoanConfigBuilder {
        userProcessValue = userProcess
        return this
    }

    /**
     * Defaults apply until a setter runs: production environment, logging off, and null for both
     * collaborators.
     */
    private var envValue = LoanEnv.ENV_PRODUCT
    private var logEnableValue = false
    private var statProcessValue: EventLogger? = null
    private var userProcessValue: LoanUserGateway? = null


    enum class LoanEnv {
        ENV_PRODUCT,
        ENV_TEST,
        ENV_DEV,
        ENV_UAT
    }
}
