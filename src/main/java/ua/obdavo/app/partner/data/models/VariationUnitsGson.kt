package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.domain.models.VariationUnits

/**
 * A data transfer object representing a specific purchase unit for a product variation.
 *
 * Maps the backend's JSON unit definition to the domain's [VariationUnits] model.
 *
 * @property unit The [String] field mapped to "unit_type" identifying the measurement category.
 * @property value The numerical [Double] amount associated with this unit type.
 */
@JsonClass(generateAdapter = true)
public class VariationUnitsGson(
    @Json(name = "unit_type")
    public val unit: String = "",
    @Json(name = "value")
    public val value: Double = 0.0,
) {
    /**
     * Maps the current [VariationUnitsGson] instance to the [VariationUnits] domain model.
     *
     * @return A new [VariationUnits] domain object.
     */
    public fun toVariationUnits(): VariationUnits =
        VariationUnits(
            unit,
            value,
        )
}
