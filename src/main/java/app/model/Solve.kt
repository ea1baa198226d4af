/*
 * A solve record with mutable fields, whose penalty and DNF marks are toggled in place.
 */
package app.model

class Solve() {
    var id = 0
    var categoryId = 0
    var time = 0
    var scramble: String? = null
    var penalty = 0
    var date: String? = null
    var session = 0L
    var dnf = 0

    constructor(time: Int, scramble: String?, session: Long, penalty: Int, dnf: Int, date: String?) : this() {
        this.time = time
        this.scramble = scramble
        this.session = session
        this.penalty = penalty
        this.dnf = dnf
        this.date = date
    }

    val isPenalty: Boolean get() = penalty > 0

    /**
     * Only exactly 1 counts as DNF, and changeDnf writes only 0 or 1.
     */
    val isDnf: Boolean get() = dnf == 1

    fun changePenalty() {
        // Any positive penalty is cleared to 0, and 0 becomes a fixed 2000.
        penalty = if (isPenalty) 0 else 2000
    }

    fun changeDnf() {
        dnf = if (isDnf) 0 else 1
    }
}
