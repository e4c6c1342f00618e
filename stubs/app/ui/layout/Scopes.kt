// Another translation's names for the scopes of a button's content: a Button's content is a RowScope,
// and an icon button's content sits in a Box.
package app.ui.layout

typealias ButtonRowScope = androidx.compose.foundation.layout.RowScope
typealias ButtonBoxScope = androidx.compose.foundation.layout.BoxScope
