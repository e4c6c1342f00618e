/*
 * Pairs the DisplayInfo of a cover display with an inner display.
 */
package access

data class FoldDisplays(val cover: DisplayInfo, val inner: DisplayInfo)
