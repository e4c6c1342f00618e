package app.pager

import kotlin.random.Random

/** The seeded random generator a shuffle draws its start from. */
fun RandomSource(seed: Long): Random = Random(seed)
