package com.ixdario.fido.asmapi

import com.hihonor.wallet.business.loan.views.activity.LoanBaseActivity

/** The live detection page while the face picture is being checked. */
object FaceVerifying : LoanBaseActivity.LayoutState

/** The live detection page after a passed check, while the result is handed on. */
object VerifyComplete : LoanBaseActivity.LayoutState
