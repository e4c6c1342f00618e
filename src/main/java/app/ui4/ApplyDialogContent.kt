package app.ui4

/** The depth apply dialog's sheet body under the name showDepthApplyDialog gives it. */
typealias ApplyDialogContent = WallpaperSheetContent
