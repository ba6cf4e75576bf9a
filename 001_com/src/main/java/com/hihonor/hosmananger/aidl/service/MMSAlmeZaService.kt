/*
 * Declares an empty service subclass; all behavior comes from HosService.
 */
package com.hihonor.hosmananger.aidl.service

import almeza.HosService

class MMSAlmeZaService : HosService()
