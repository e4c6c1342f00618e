package qb

// Plain stand-in for the Play datatransport's Priority under a shrunk name.
enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
