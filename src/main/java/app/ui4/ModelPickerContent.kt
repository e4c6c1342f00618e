/*
 * Draws the model picker: a title, then either a grid of model cards built here or one compact
 * modelGrid control. In the grid, each card compares its model id with the selected one and calls
 * selectModel on the repository when tapped. In the compact control, a tap only sets scrollState
 * to true. Both forms receive !isEditable.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.wallpaper5.AIModel
import app.wallpaper5.GenerationRepository

public class ModelPickerContent(
    private val maxWidth: Float,
    private val pickerState: GenerationRepository,
    private val columns: Int,
    private val isEditable: Boolean,
    private val selected: AIModel,
    private val scrollState: MutableState<Boolean>,
) {
    @Composable
    public operator fun invoke() {
        val title = StreakNotificationStrings.localizedString("generate_choose_model")
        Text(title, style = MaterialTheme.typography.titleMedium)
        // The 560 cutoff on maxWidth decides between the inline card grid and the compact control.
        if (maxWidth >= 560f) {
            // chunked splits the sorted models into rows of columns entries; for example, 5 models
            // in 3 columns give rows of 3 and 2. columns must be positive or chunked throws.
            val rows = pickerState.sortedModels.chunked(columns)
            for (row in rows) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (model in row) {
                        // Each card gets weight 1, so the cards in a row share its width equally.
                        CategoryComposables.modelCard(
                            model,
                            model.id == selected.id,
                            !isEditable,
                            { pickerState.selectModel(model.id) },
                            Modifier.weight(1f),
                        )
                    }
                    // Pads a short last row with weighted spacers so its cards match full rows; a
                    // 2-card row in 3 columns gets 1 spacer.
                    repeat(columns - row.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        } else {
            CategoryComposables.modelGrid(
                selected,
                true,
                !isEditable,
                Modifier.testTag("model-picker"),
                AppIcons.modelPickerIcon,
                { scrollState.value = true },
            )
        }
    }
}
