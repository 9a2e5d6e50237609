/*
 * Generic holder pairing a PayListener callback with an optional value of type T.
 */
package com.talrera.compose.pay

class PayInnerService<T> {

    var payListener: PayListener<T>? = null
    var t: T? = null

    interface PayListener<T> {
        fun createOrder(data:T?)
        fun payH5(data: Any)
    }
}
