package com.eltenix.analytics.external.analytics

/**
 * How the player got a currency: earned in play or bought. It is stored as its ordinal
 * (0 Earned, 1 Bought).
 */
enum class DTDAccrualType {
    Earned,
    Bought
}

fun getAccrualType(value: Long): DTDAccrualType = DTDAccrualType.values()[value.toInt()]
