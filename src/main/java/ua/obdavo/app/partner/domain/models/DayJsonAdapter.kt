/*
 * Converts Day to and from a JSON object, handing the boolean and the period list to adapters
 * taken from the Moshi instance. fromJson accepts the two keys in any order, skips unknown keys,
 * and builds a Day only once both have been seen. toJson always writes isActive and then periods.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DayJsonAdapter(moshi: Moshi) : JsonAdapter<Day>() {
        /**
         * Indexes 0 and 1 returned by selectName map to isActive and periods in the when below, so
         * this order must match those branches.
         */
        private val options = JsonReader.Options.of("isActive", "periods")
        private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isActive")
        private val listOfPeriodAdapter: JsonAdapter<List<Period>> = moshi.adapter(
                Types.newParameterizedType(List::class.java, Period::class.java),
                emptySet(), "periods")
        
        override fun toJson(writer: JsonWriter, value: Day?) {
                if(null === value) {
                        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
                }
                
                writer.beginObject()
                writer.name("isActive")
                booleanAdapter.toJson(writer, value.isActive)
                writer.name("periods")
                listOfPeriodAdapter.toJson(writer, value.periods)
                writer.endObject()
        }
        
        override fun fromJson(reader: JsonReader): Day {
                reader.beginObject()
                var isActive: Boolean? = null
                var periods: List<Period>? = null
                while(reader.hasNext()) {
                        // selectName returns -1 for names not in options, and the name and its
                        // whole value are then skipped. A repeated key overwrites the earlier
                        // value.
                        when(reader.selectName(options)) {
                                            -1 -> {
                                                    reader.skipName()
                                                    reader.skipValue()
                                            }
                                            // An explicit JSON null fails here with
                                            // unexpectedNull, whereas an absent key fails later
                                            // with missingProperty.
                                            0  -> isActive = (booleanAdapter.fromJson(reader)
                                                              ?: throw Util.unexpectedNull("isActive", "isActive", reader))
                                            1  -> periods = (listOfPeriodAdapter.fromJson(reader)
                                                             ?: throw Util.unexpectedNull("periods", "periods", reader))
                        }
                }
                reader.endObject()
                
                // Both checks run after endObject, so an object missing a key is fully consumed
                // before the error is thrown.
                return Day(
                        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
                        periods = periods ?: throw Util.missingProperty("periods", "periods", reader)
                          )
        }
        
        override fun toString(): String {
                return "GeneratedJsonAdapter(Day)"
        }
}
