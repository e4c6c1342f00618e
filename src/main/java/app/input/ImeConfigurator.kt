/*
 * Fills an EditorInfo from the current text value and IME options so a soft keyboard can attach,
 * then returns a new TabSelector for that session. createInputConnection reads text, imeSettings
 * and the selection, composition and layoutState fields once, so callers set them first.
 * imeOptions is built in passes: the action code is chosen first, and later steps only OR flags
 * onto it.
 */
package app.input

import android.graphics.Rect
import android.os.LocaleList
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import app.callback.ValueCallback
import app.compat.InputMethodCompat
import app.ctx.SelectionState
import app.defaults.InputDefaults
import app.edit.EditCommandCallback
import app.flags.FeatureFlags
import app.locale.LocaleHints
import app.onboarding.TextState
import app.pager.EditorInfoHelper
import app.state.TextLayoutState
import app.text.ImeOptions
import app.text.TextFieldValue
import app.wrapper.TaggedHolder
import java.lang.ref.WeakReference

class ImeConfigurator(
    val view: View,
    reg: FragmentReuseException,
    val callbacks: ImeCallbacks
) {
    var selection: TextState? = null
    var composition: TextLayoutState? = null
    var layoutState: SelectionState? = null
    var bounds: Rect? = null
    /**
     * Kind 0 casts its argument to a List and kind 1 casts it to ImeEvent; both then return Unit,
     * so these defaults accept a value without acting on it.
     */
    var primaryMapper: ValueCallback = ValueMapper(0)
    var secondaryMapper: ValueCallback = ValueMapper(1)
    var text: TextFieldValue = TextFieldValue("", InputDefaults.emptyRange, 4)
    var imeSettings: ImeOptions = ImeOptions.defaults
    /**
     * Weak references let a finished TabSelector be collected while it is still listed here, so an
     * entry can read back as null.
     */
    val sessions: java.util.ArrayList<java.lang.ref.WeakReference<TabSelector>> = java.util.ArrayList()
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must not race with reads on
     * other threads.
     */
    val lazyHelper: kotlin.Lazy<Any?> = kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE, TaggedHolder<Any>(this, 7))
    val keyHandler: BrushBase = BrushBase(reg, callbacks)
    fun createInputConnection(outAttrs: EditorInfo): TabSelector {
        val owner = text
        val annotatedText = owner.annotatedString.text
        val selection = owner.selection
        val options = imeSettings

        val imeAction = options.imeAction
        val type = options.keyboardType
        // Maps the IME action code to the EditorInfo action.
        outAttrs.imeOptions = when (imeAction) {
            // Action code 1 gives 6 only for single-line fields; multi-line fields get 0 and may
            // gain IME_FLAG_NO_ENTER_ACTION below. A code outside 0 to 7 throws
            // IllegalStateException.
            1 -> if (options.singleLine) 6 else 0
            0 -> 1
            2 -> 2
            6 -> 5
            5 -> 7
            3 -> 3
            4 -> 4
            7 -> 6
            else -> error("invalid ImeAction")
        }
        val localeHints = options.hintLocales

        if (localeHints != LocaleHints.empty) {
            outAttrs.hintLocales = LocaleList(*(localeHints.locales.map { it.locale }.toTypedArray()))
        } else {
            outAttrs.hintLocales = null
        }
        // Maps the keyboard type code to the EditorInfo input type.
        outAttrs.inputType = when (type) {
            1 -> 1
            // Code 2 gives the same inputType 1 as code 1 but also adds IME_FLAG_FORCE_ASCII to
            // the action chosen above.
            2 -> {
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
                1
            }
            3 -> 2
            4 -> 3
            5 -> 17
            6 -> 33
            7 -> 129
            8 -> 18
            9 -> 8194
            else -> error("Invalid Keyboard Type")
        }

        // The TYPE_CLASS_TEXT mask limits this to text-class results; with action code 1
        // IME_FLAG_NO_ENTER_ACTION is set as well.
        if (!options.singleLine && outAttrs.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT) {
            outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            if (options.imeAction == 1) {
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
            }
        }
        // Capitalization codes 1, 2 and 3 pick characters, words and sentences; any other code
        // leaves inputType unchanged. Auto-correct is added only for text-class types too.
        if (outAttrs.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT) {
            outAttrs.inputType = when (options.capitalization) {
                1 -> {
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                }
                2 -> {
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                }
                3 -> {
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                else -> {
                    outAttrs.inputType
                }
            }
            if (options.autoCorrect) {
                outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }
        val offset = InputDefaults.defaultOffset

        // The selection is packed as start in the high and end in the low 32 bits.
        outAttrs.initialSelStart = (selection shr 32).toInt()
        outAttrs.initialSelEnd = (selection and 0xffffffffL).toInt()
        EditorInfoHelper.setInitialText(outAttrs, annotatedText)

        // ORed in after the other imeOptions steps, so it is set whatever action and flags were
        // chosen.
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

        // Types 7 and 8 always take the setFlag(false) branch, even when the feature flag is on.
        if (FeatureFlags.enabled && type != 7 && type != 8) {
            EditorInfoHelper.setFlag(outAttrs, true)
            GridHeader.applyExtras(outAttrs)
        } else  {
            EditorInfoHelper.setFlag(outAttrs, false)
        }

        val defaults: ImeDefault = ImeDefaults.current
        // Runs after every field is filled, so the compat layer sees the final EditorInfo and its
        // changes are the ones that stand.
        if (InputMethodCompat.isConfigured()) {
            InputMethodCompat.get().updateEditorInfo(outAttrs)
        }

                return TabSelector(
                    initialState = text,
                    editCommand = EditCommandCallback(this, 20),
                    autoCorrect = imeSettings.autoCorrect,
                    selection = this.selection,
                    composition = composition,
                    layoutState = layoutState
                ).also {
                sessions.add(WeakReference(it))
            }
        }
    }
