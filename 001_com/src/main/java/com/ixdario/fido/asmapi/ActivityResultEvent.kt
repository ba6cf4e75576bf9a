package com.ixdario.fido.asmapi

import android.content.Intent

/**
 * An activity result handed on through the wallet's EventHub (the live detection page posts the
 * face check's result, the loan page forwards it to its web page).
 */
data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
