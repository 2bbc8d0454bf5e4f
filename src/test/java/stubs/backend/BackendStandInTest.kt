package stubs.backend

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Starts the backend stand-in and signs in, then lists orders, with plain OkHttp. */
class BackendStandInTest {

    private val backend = BackendStandIn()
    private val client = OkHttpClient()

    @Before
    fun setUp() {
        backend.start()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    private fun signIn(password: String) = client.newCall(
        Request.Builder()
            .url(backend.url + "partner/sign_in")
            .post("""{"v1_supplier":{"email":"${backend.singleLocationEmail}","password":"$password"}}"""
                .toRequestBody("application/json".toMediaType()))
            .build()
    ).execute()

    @Test
    fun signInThenOrders() {
        signIn("wrong-password").use { assertEquals(401, it.code) }

        val login = signIn(backend.password).use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val token = login.get("token").asString
        val uid = login.get("uid").asString
        assertEquals(false, login.get("multi_location").asBoolean)

        val orders = client.newCall(
            Request.Builder()
                .url(backend.url + "partner/orders?states=waiting_for_acceptance,preparing,prepared&per_page=100")
                .header("X-Partner-Token", token)
                .header("X-Partner-Email", uid)
                .build()
        ).execute().use {
            assertEquals(200, it.code)
            JsonParser.parseString(it.body!!.string()).asJsonArray
        }
        assertTrue(orders.size() >= 3)
        assertTrue(orders.all { it.asJsonObject.get("supplier").asJsonObject.get("id").asLong == BackendStandIn.SINGLE_SUPPLIER_ID })
    }
}
