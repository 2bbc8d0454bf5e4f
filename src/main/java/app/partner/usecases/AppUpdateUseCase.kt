package app.partner.usecases

class AppUpdateUseCase(
    val appUpdateManager: j0.e.a.e.a.a.b
) {
    /**
     * Built once per instance, so every user of this instance shares one limiter.
     */
    val updateRateLimiter = j0.j.c.r.b(1000, 30000)
}
