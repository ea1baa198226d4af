/*
 * Mutable holder for a scramble's text, id and frequency, defaulting to null and zero.
 */
package app.model

class Scrambler(var text: String? = null) {
    var id = 0
    var frequency = 0
}
