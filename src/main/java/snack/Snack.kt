/*
 * Holds a snack message, its display state and its vend time; each state carries an integer
 * length.
 */
package snack

import time.Duration

data class Snack(val message: String, val state: SnackState, val timeOfVend: Long) {

    enum class SnackState(val length: Int) {
        LOADING(-2),
        SUCCESS(Duration.ofSeconds(1L).toMillis().toInt()),
        FAIL(0),
        DEBUG(0),
        DIALOG(-2),
        SUCCESS_LONG(0)
    }
}
