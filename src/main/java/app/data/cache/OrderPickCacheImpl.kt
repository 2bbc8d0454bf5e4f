package app.data.cache

import android.content.Context
import androidx.core.content.edit
import app.session.state.OrderPickRepository
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ua.obdavo.app.partner.domain.caches.OrderPickModel

/**
 * Keeps order picks in an in-memory set that is filled once from SharedPreferences and then
 * written back in full after each change. Every public method except clearOrderPicks loads the set
 * before using it.
 */
internal class OrderPickCacheImpl(
    context: Context,
    private val moshi: Moshi,
    private val dispatcher: CoroutineDispatcher
) : OrderPickRepository {

    private val preferences = context.getSharedPreferences("OrdersPickCache", Context.MODE_PRIVATE)
    private val models = mutableSetOf<OrderPickModel>()

    /**
     * Becomes true after the first load even when nothing was read, so preferences are read at
     * most once per instance.
     */
    private var initialized = false

    override suspend fun saveOrderPick(
        orderId: Long,
        itemId: Long,
        modifierId: Long,
        isSelected: Boolean
    ) {
        initDataIfNeed()
        // Matches on orderId and itemId, so only the model of this order is updated.
        val model = models.firstOrNull { it.orderId == orderId && it.itemId == itemId }

        if (model == null) {
            // A modifier change for an unknown item creates a model with the product unselected.
            // Deselecting a modifier still adds a model, with an empty modifier set.
            models.add(
                OrderPickModel(
                    orderId = orderId,
                    itemId = itemId,
                    isProductSelected = false,
                    selectedModifiersIds = if (isSelected) setOf(modifierId) else emptySet()
                )
            )
        } else {
            models.run {
                // Example: with modifiers {3, 5}, modifierId 5 and isSelected false give {3}.
                // Adding an id that is already present leaves the set unchanged.
                val newModifiers = model.selectedModifiersIds.toMutableSet().apply {
                    if (isSelected) add(modifierId) else remove(modifierId)
                }

                val newModel = model.copy(selectedModifiersIds = newModifiers)
                // The model is replaced by a copy rather than changed in place, so the old entry
                // is removed before the new one is added.
                remove(model)
                add(newModel)
            }
        }

        // The whole set is serialized on every call, not only the changed model.
        saveModelsToPrefs()
    }

    override suspend fun deleteOrderPick(id: Long) {
        initDataIfNeed()
        // Removes the models of every item in the order.
        models.removeAll { it.orderId == id }
        saveModelsToPrefs()
    }

    override suspend fun getOrderPicks(id: Long): List<OrderPickModel> {
        initDataIfNeed()
        // The result is a separate list, so later changes to the cache don't show in it.
        return models.filter { it.orderId == id }
    }

    override suspend fun clearOrderPicks() {
        // The picks in memory go too, or the next save would write them back.
        models.clear()
        withContext(dispatcher) {
            preferences.edit(commit = true) {
                clear()
            }
        }
    }

    override suspend fun updateOrderPick(orderId: Long, itemId: Long, isSelected: Boolean) {
        initDataIfNeed()
        val model = models.firstOrNull { it.orderId == orderId && it.itemId == itemId }

        if (model == null) {
            // A product toggle for an unknown item starts with no selected modifiers.
            models.add(
                OrderPickModel(
                    orderId = orderId,
                    itemId = itemId,
                    isProductSelected = isSelected,
                    selectedModifiersIds = emptySet()
                )
            )
        } else {
            models.run {
                val newModel = model.copy(isProductSelected = isSelected)
                remove(model)
                add(newModel)
            }
        }

        saveModelsToPrefs()
    }

    private suspend fun initDataIfNeed() {
        if (initialized) return
        val cachedModels = withContext(dispatcher) { readModelsFromPrefs() }
        // An empty or unparsable store leaves the memory set as it is. addAll merges with any
        // models already held.
        if (!cachedModels.isNullOrEmpty()) {
            models.addAll(cachedModels)
        }
        initialized = true
    }

    private suspend fun saveModelsToPrefs() {
        withContext(dispatcher) {
            // commit = true writes synchronously, which is why this runs on the injected
            // dispatcher.
            preferences.edit(commit = true) {
                putString(KEY_ORDER_PICK_MODELS, moshi.adapter<Set<OrderPickModel>>(MODEL_SET_TYPE).toJson(models))
            }
        }
    }

    // Returns null when nothing is stored or the stored JSON can't be parsed.
    private fun readModelsFromPrefs(): Set<OrderPickModel>? {
        // A missing key falls back to "[]", which parses to an empty set.
        val json = preferences.getString(KEY_ORDER_PICK_MODELS, "[]") ?: return null
        return runCatching {
            val modelsSet = moshi.adapter<Set<OrderPickModel>>(MODEL_SET_TYPE).fromJson(json)
            modelsSet
        }.getOrNull()
    }

    private companion object {
        private const val KEY_ORDER_PICK_MODELS = "KEY_ORDER_PICK_MODELS"
        /**
         * Gson's TypeToken only captures the generic Set type for the Moshi adapter.
         */
        private val MODEL_SET_TYPE = object : TypeToken<Set<OrderPickModel>>() {}.type
    }
}
