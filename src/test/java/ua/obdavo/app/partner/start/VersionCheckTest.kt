/*
 * Tests isUpdateRequired(a, b): it returns true only when b is a higher three-part version than a,
 * comparing part by part as numbers, so 2.0.0 beats 1.99.99. Equal, lower or unparsable versions,
 * including the two-part "1.16", return false.
 */
package ua.obdavo.app.partner.start

import app.di.client.CheckVersionCoroutine.Companion.isUpdateRequired
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionCheckTest {

    @Test
    fun equalVersionNeedsNoUpdate() = assertFalse(isUpdateRequired("1.16.0", "1.16.0"))

    @Test
    fun lowerVersionNeedsUpdate() {
        assertTrue(isUpdateRequired("1.16.0", "1.16.1"))
        assertTrue(isUpdateRequired("1.16.0", "1.17.0"))
        assertTrue(isUpdateRequired("1.16.0", "2.0.0"))
    }

    @Test
    fun higherVersionNeedsNoUpdate() {
        assertFalse(isUpdateRequired("1.16.0", "1.15.9"))
        assertFalse(isUpdateRequired("2.0.0", "1.99.99"))
    }

    @Test
    fun unparsableVersionNeedsNoUpdate() {
        assertFalse(isUpdateRequired("1.16.0", "latest"))
        assertFalse(isUpdateRequired("1.16", "1.16"))
    }
}
