package com.selronix.model

import java.io.Serializable
import java.math.BigDecimal
import java.math.MathContext

/**
 * Represent amount of money
 *
 * @param amount Amount, could be negative/positive of 0
 * @param currency Currency code of the amount
 */
class CurrencyAmount(
    val amount: BigDecimal,
    val currency: CurrencyCode
) : Comparable<CurrencyAmount>, Serializable {

    /**
     * @throws IllegalArgumentException when comparing amounts of different currencies with non-zero amounts
     */
    override operator fun compareTo(other: CurrencyAmount): Int {
        // A zero on either side lifts the currency check, so ZERO_UNKNOWN compares with anything;
        // 0 XXX against 5 USD gives a negative result.
        require(this.currency == other.currency || this.isZero() ||
                other.isZero()) {
            "Can't compare amounts of different currencies. This: $this, other: $other"
        }

        return amount.compareTo(other.amount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (hashCode() != other.hashCode()) return false

        if (other !is CurrencyAmount) return false

        // compareTo ignores scale, so 1.0 and 1.00 of the same currency are equal.
        return if (currency != other.currency || amount.compareTo(other.amount) != 0) {
            // this allows comparate zero amounts of different currencies and ZERO_UNKNOWN values
            (isZero() && other.isZero())
        } else {
            // same currency and equal amounts
            true
        }
    }

    override fun hashCode(): Int {
        // Hashing the double value lets 1.0 and 1.00 hash alike, matching the scale-blind
        // equality.
        var result = amount.toDouble().hashCode()
        result = 31 * result + if (isZero()) 0 else currency.hashCode()
        return result
    }

    fun resolveCurrency(first: CurrencyAmount, other: CurrencyAmount):
            CurrencyCode =
            if (first.currency == other.currency) {
                first.currency
            } else when {
                // ZERO_UNKNOWN should always return unknown, unless specified otherwise
                first.isZero() && other.isZero() -> {
                    // Between two zeros a known currency wins over XXX: 0 XXX plus 0 USD gives
                    // USD.
                    if (first.currency != CurrencyCode.XXX) first.currency else other.currency
                }
                // in other cases known currency should be returned
                first.isZero() -> other.currency
                else -> first.currency
            }

    /**
     * compareTo rather than equals, so 0, 0.0 and 0.00 all count as zero.
     */
    fun isZero(): Boolean = amount compareTo BigDecimal.ZERO == 0

    /**
     * @throws IllegalArgumentException when adding amounts of different currencies with non-zero amounts
     */
    operator fun plus(value: CurrencyAmount): CurrencyAmount {
        require(this.currency == value.currency || isZero() || value.isZero()) {
            "Can't compare amounts of different currencies. This: $this, other: $value"
        }

        // Returns this unchanged, keeping its own currency and scale.
        if (value == ZERO_UNKNOWN) {
            return this
        }

        return CurrencyAmount(
            amount.add(value.amount),
            resolveCurrency(this, value)
        )
    }

    operator fun times(value: Number): CurrencyAmount {
        // The multiplier goes through its Double text, rounded to 7 significant digits: 0.1f
        // becomes 0.10000000149011612, then 0.1000000. The product itself is not rounded.
        val i = amount.multiply(BigDecimal(value.toDouble().toString(), MathContext.DECIMAL32))
        return CurrencyAmount(
            i,
            currency
        )
    }

    override fun toString(): String = "$amount $currency"

    companion object {

        /**
         * Scale 1, so zero amounts print as "0.0".
         */
        val ZERO = BigDecimal("0.0")

        val ZERO_UNKNOWN = CurrencyAmount(
            ZERO,
            CurrencyCode.XXX
        )

        fun of(value: Number, currency: CurrencyCode) = if (value is BigDecimal) {
            CurrencyAmount(value, currency)
        } else {
            val doubleValue = value.toDouble()
            // Going through Double.toString keeps 0.1 as exactly 0.1, and Int 5 becomes 5.0.
            CurrencyAmount(BigDecimal(doubleValue.toString()), currency)
        }

        /**
         * XXX always gets the shared ZERO_UNKNOWN instance.
         */
        fun zero(currency: CurrencyCode) =
                if (currency == CurrencyCode.XXX) ZERO_UNKNOWN else CurrencyAmount(
                    ZERO, currency)
    }

    /**
     * A range of money values defined by a start value and an end value.
     *
     * @param start Start
     * @param endInclusive Inclusive end
     *
     * @see [ClosedRange]
     */
    class CurrencyRange(
        override val start: CurrencyAmount,
        override val endInclusive: CurrencyAmount
    ) : ClosedRange<CurrencyAmount>
}
