package model

/** Best mean of 3, best average of 5 and best average of 12, in milliseconds (0 when too few solves). */
class AverageResult(bestMeanOf3: Int, bestAverageOf5: Int, bestAverageOf12: Int) {
    val bestMeanOf3 = bestMeanOf3.toLong()
    val bestAverageOf5 = bestAverageOf5.toLong()
    val bestAverageOf12 = bestAverageOf12.toLong()
}
