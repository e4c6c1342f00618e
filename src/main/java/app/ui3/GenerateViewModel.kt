package app.ui3

/** The generator's state holder under the name that the Generate screen (GenerateScrollContent) gives it. */
typealias GenerateViewModel = app.wallpaper5.GenerationRepository
