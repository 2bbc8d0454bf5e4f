/*
 * Groups a numeric id, a Role list and three nullable contact strings.
 */
package app.orders.model

import ua.obdavo.app.partner.domain.models.Role

data class Partner(
    val id: Long,
    val roles: List<Role>,
    val firstName: String?,
    val phone: String?,
    val email: String?
)
