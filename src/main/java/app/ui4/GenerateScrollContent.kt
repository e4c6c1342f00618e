/*
 * Builds the scrolling body of the generate screen and picks one of three arrangements from the
 * window width and whether a job is running. Each section is wrapped once in a composable lambda,
 * so the same section can be placed in any arrangement without repeating its arguments. The
 * MutableState holders passed in are handed straight to the sections that read and write them. The
 * style-picker and advanced-options flags are created here instead.
 */
package app.ui4

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui3.GenerateViewModel
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationRepository
import app.wallpaper5.Wallpaper

/**
 * Most parameters are only forwarded to sections. This function builds the header, the layout and
 * the style picker sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenerateScrollContent(
    scrollState: ScrollState,
    addBottomInset: Boolean,
    currentJob: GenerationJob?,
    showCreditStore: MutableState<Boolean>,
    hasPurchased: Boolean,
    viewModel: GenerateViewModel,
    showTopUp: MutableState<Boolean>,
    isGenerating: Boolean,
    repository: GenerationRepository,
    pendingPrompt: MutableState<String>,
    context: Context,
    catalogViewModel: WallpaperCatalogViewModel,
    showPlayBilling: MutableState<Boolean>,
    showRemoveAdsDialog: MutableState<Boolean>,
    showCameraOptions: MutableState<Boolean>,
    useCustomPhoto: Boolean,
    selectedWallpaper: Wallpaper?,
    photoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    imagePicker: ImagePickerService?,
    showCreditHistory: MutableState<Boolean>,
) {
    // BoxWithConstraints supplies maxWidth, which decides both tablet mode and the width used to
    // size the style grid.
    BoxWithConstraints {
                // A 720dp window takes one of the tablet branches, and a 411dp window takes the
                // phone branch.
                val isTablet = maxWidth >= 700.dp
                // Bottom padding follows the system inset when requested, otherwise a fixed gap.
                val bottomPadding = if (addBottomInset) bottomInsetPadding() else 20.dp
                // The column is capped at 1180dp and scrolls. The padding comes after
                // verticalScroll, so it sits inside the scrolled content and the bottom gap
                // scrolls along with it.
                Column(
                    modifier = Modifier
                        .widthIn(max = 1180.dp)
                        .fillMaxWidth()
                        .testTag("generate-scroll")
                        .verticalScroll(scrollState)
                        .padding(start = 20.dp, end = 20.dp, bottom = bottomPadding),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ScreenHeader(localizedString("generate_title")) {
                        HeaderActions(showCreditStore, hasPurchased, viewModel, showTopUp)
                    }

                    // Width available to the controls column; it decides how many grid columns fit.
                    val contentWidth = if (isTablet) (this@BoxWithConstraints.maxWidth - 64.dp) * 0.575f else this@BoxWithConstraints.maxWidth - 40.dp
                    // On a 400dp phone, 360dp / 170 gives 2, which is raised to the minimum of 3.
                    // On a 1280dp tablet, (1216 × 0.575) / 170 gives 4. The maximum of 6 needs a
                    // contentWidth of at least 1020dp.
                    val gridColumns = (contentWidth.value / 170).toInt().coerceIn(3, 6)

                    val suggestions: @Composable () -> Unit = {
                        SuggestionChips(viewModel, isGenerating)
                    }
                    // rememberSaveable keeps the picker open across activity recreation. By
                    // contrast, showAdvancedOptions below uses plain remember and resets to false.
                    val showStylePicker = rememberSaveable { mutableStateOf(false) }
                    val styleGrid: @Composable ColumnScope.() -> Unit = {
                        StyleGrid(contentWidth, viewModel, gridColumns, isGenerating, repository, showStylePicker)
                    }
                    // The sheet is placed outside the layout branches, so it can open from any of
                    // them. Dismissing it clears the same flag that StyleGrid and StylePickerSheet
                    // receive.
                    if (showStylePicker.value) {
                        ModalBottomSheet(onDismissRequest = { showStylePicker.value = false }) {
                            StylePickerSheet(viewModel, repository, isGenerating, showStylePicker)
                        }
                    }
                    val promptInput: @Composable (Modifier) -> Unit = {
                        PromptInput(viewModel, isGenerating, pendingPrompt, it)
                    }
                    val promptHints: @Composable () -> Unit = {
                        PromptHints(pendingPrompt)
                    }
                    val showAdvancedOptions = remember { mutableStateOf(false) }
                    val modelOptions: @Composable () -> Unit = {
                        ModelOptions(repository, isGenerating, showAdvancedOptions, pendingPrompt, viewModel)
                    }
                    val generateActions: @Composable ColumnScope.() -> Unit = {
                        GenerateActions(
                            hasPurchased, context, catalogViewModel, viewModel, repository, showTopUp,
                            showCreditStore, isGenerating, showPlayBilling, showRemoveAdsDialog, pendingPrompt,
                        )
                    }
                    // SuggestionsSection's order (with the suggestions' heading) sets the phone layout
                    // and the tablet layout while a job is running; the tablet layout without a job
                    // splits these same pieces over two rows.
                    val mainControls: @Composable ColumnScope.() -> Unit = {
                        SuggestionsSection(styleGrid, modelOptions, promptInput, promptHints, suggestions, generateActions)
                    }
                    val recentResults: @Composable ColumnScope.() -> Unit = {
                        RecentResults(viewModel, isTablet, catalogViewModel, showCameraOptions)
                    }
                    val jobPreview: @Composable ColumnScope.() -> Unit = {
                        JobPreview(
                            currentJob, useCustomPhoto, selectedWallpaper, catalogViewModel, viewModel,
                            photoPickerLauncher, imagePicker, showCreditHistory,
                        )
                    }

                    // A tablet with no running job gets two stacked rows, each split into a wider
                    // left column and a narrower right column. The job preview is not shown here,
                    // because there is no job to preview.
                    if (isTablet && currentJob == null) {
                        // IntrinsicSize.Min, together with fillMaxHeight on both columns, gives
                        // the two columns the same height. That height is the taller of the two.
                        Row(
                            modifier = Modifier.height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The 1.15 to 0.85 weights split the row 57.5% to 42.5%, which matches
                            // the 0.575 factor used for contentWidth. The 64dp subtracted there is
                            // the 40dp of side padding plus this row's 24dp spacing.
                            Column(
                                modifier = Modifier.weight(1.15f).fillMaxHeight(),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                styleGrid()
                                modelOptions()
                                // The prompt input takes whatever height is left after the grid
                                // and model options, so its bottom lines up with the suggestion
                                // card in the other column.
                                promptInput(Modifier.weight(1f))
                            }
                            Column(
                                modifier = Modifier.weight(0.85f).fillMaxHeight(),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                // In this layout the suggestions' heading is drawn here,
                                // separately from SuggestionsSection.
                                Text(
                                    text = localizedString("generate_suggestions"),
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                // weight(1f) stretches the card to fill the column below its
                                // heading, so its bottom edge lines up with the prompt input.
                                SurfaceCard(
                                    Modifier.weight(1f).fillMaxWidth(),
                                    SolidColor(MaterialTheme.colorScheme.tertiary),
                                    Alignment.BottomEnd,
                                    contentPadding = PaddingValues(18.dp),
                                ) {
                                    suggestions()
                                }
                            }
                        }
                        // This row has no intrinsic height, so each column keeps its natural
                        // height.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Column(
                                modifier = Modifier.weight(1.15f),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                // The prompt hints and generate actions sit together under the
                                // prompt input column. The recent results take the right-hand
                                // side.
                                promptHints()
                                generateActions()
                            }
                            Column(
                                modifier = Modifier.weight(0.85f),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                recentResults()
                            }
                        }
                    } else if (isTablet) {
                        // A tablet with a running job keeps the full controls on the left, stacked
                        // in SuggestionsSection's order. The job preview sits above the recent
                        // results on the right.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Column(
                                modifier = Modifier.weight(1.15f),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                mainControls()
                            }
                            Column(
                                modifier = Modifier.weight(0.85f),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                jobPreview()
                                recentResults()
                            }
                        }
                    } else {
                        // On a phone, all sections stack in one scrolling column: controls, then
                        // the job preview, then the recent results.
                        mainControls()
                        jobPreview()
                        recentResults()
                    }
                }
}
}
