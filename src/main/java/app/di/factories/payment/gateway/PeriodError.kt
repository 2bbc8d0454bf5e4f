package app.di.factories.payment.gateway

/**
 * The first check a picked period fails, in the order they run; NO_ERROR when it passes all. The
 * order is the kind order of unnamed.PeriodErrorMapper, which gives each its state.
 */
enum class PeriodError {
    TO_LESS_THAN_FROM,
    MIN_DIFFERENCE,
    INSERSECTION,
    NO_ERROR
}
