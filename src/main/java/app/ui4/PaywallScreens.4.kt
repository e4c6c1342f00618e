/*
 * Shows trial-reminder content only while the reminder state holds an active trial. showReminders
 * reads the TrialReminder's UI state as Compose state, builds a schedule callback from that same
 * reminders object, and hands both, with the current Context, to TrialReminderContent inside
 * drawDivider. The two file annotations put this file's top-level functions into the multifile JVM
 * facade class PaywallScreensKt.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.wallpaper5.PlanType
import app.wallpaper5.ProPlan
import app.wallpaper5.TrialReminder
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.hasTrialPhase
import cyvinix.wallpaper.one4wall.R

@Composable
fun showReminders(reminders: TrialReminder) {
    // collectAsState subscribes to reminders.uiState, so this composable recomposes on each new
    // value; the State holder itself is passed on below, letting the content read later values
    // too.
    val uiState = reminders.uiState.collectAsState()
    // Read during composition, so it is the Context of the hosting composition at the time of the
    // call.
    val context = LocalContext.current
    // The schedule callback comes from the same reminders instance whose state is collected above.
    val onSchedule = rememberPurchaseHandler(reminders)
    // Read afresh on each recomposition, so the check below follows the latest state.
    val trial = uiState.value.activeTrial
    // With no active trial nothing is emitted, not even the divider wrapper.
    if (trial != null) {
        drawDivider {
            TrialReminderContent(onSchedule, trial, reminders, context, uiState)
        }
    }
}
