/*
 * Dagger Android injector component whose only declared job is injecting PartnerApp.
 */
package app.di2

import ua.obdavo.app.partner.PartnerApp

interface PartnerComponent : dagger.android.AndroidInjector<PartnerApp>
