package model

/** Best mean of 3, best average of 5 and best average of 12, in milliseconds (0 when too few solves). */
class AverageResult(best: Int, worst: Int, average: Int) {
    val best = best.toLong()
    val worst = worst.toLong()
    val average = average.toLong()
}
