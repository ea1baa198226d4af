package app.state

// Counters of a backup import and whether it is still running.
data class BackupImportState(
    val loading: Boolean = false,
    val total: Int = 0,
    val duplicates: Int = 0,
    val imported: Int = 0,
    val failed: Int = 0
)
