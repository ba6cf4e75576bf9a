package com.hihonor.gamecenter.gamesdk.core.base.animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A damped spring (unit mass) pulled from 0 to 1: the animation's fraction runs over the time the
 * spring takes to settle within 0.1% of its rest, so a light damping overshoots and comes back.
 */
class SpringInterpolator(stiffness: Float, damping: Float) : Interpolator {
    private val omega = sqrt(stiffness.toDouble())
    private val zeta = damping / (2 * omega)
    private val duration = -ln(SETTLE) / (minOf(zeta, 1.0) * omega)

    override fun getInterpolation(input: Float): Float {
        val t = input * duration
        val value = if (zeta < 1) {
            val omegaD = omega * sqrt(1 - zeta * zeta)
            1 - exp(-zeta * omega * t) * (cos(omegaD * t) + zeta * omega / omegaD * sin(omegaD * t))
        } else {
            1 - (1 + omega * t) * exp(-omega * t)
        }
        return if (input >= 1f) 1f else value.toFloat()
    }

    private companion object {
        const val SETTLE = 0.001
    }
}
