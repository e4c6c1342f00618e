package c1

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import h1.RealContent

// Stand-in for OutlinedTextFieldKt under its shrunk name: `a` is OutlinedTextField(String) as
// lowered Kotlin code calls it with the real composer; the slots it leaves unset keep their
// defaults. Placeholder, icons: real composable content or lambda classes over the real Composer.
object f5_2 {
    @JvmStatic fun a(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Any?, textStyle: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            // A text that the field did not type (the Browse listing's field opens with the query typed on
            // the home) leaves the cursor after it, so that the next letters follow it.
            val typed = TextFieldValue(value, TextRange(value.length))
            var field by remember { mutableStateOf(typed) }
            if (field.text != value) field = typed
            OutlinedTextField(
                field, { field = it; if (it.text != value) onValueChange(it.text) }, modifier,
                placeholder = placeholder?.let { { RealContent(it) } },
                leadingIcon = leadingIcon?.let { { RealContent(it) } },
                trailingIcon = trailingIcon?.let { { RealContent(it) } },
                keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine, shape = shape,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
