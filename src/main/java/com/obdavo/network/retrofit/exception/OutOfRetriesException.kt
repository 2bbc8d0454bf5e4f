/*
 * Declares an unchecked exception type that carries no message and no cause.
 */
package com.obdavo.network.retrofit.exception

class OutOfRetriesException : RuntimeException()
