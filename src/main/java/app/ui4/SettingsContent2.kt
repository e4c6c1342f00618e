/*
 * Builds one settings section chosen by kind, reading uiState and sending clicks to viewModel.
 * Kind 0 shows a chip per filter, kind 1 a single favorites collection chip, and kind 2 a chip per
 * PreviewTarget entry. Any other kind shows a row of Light, Dark and System options, followed by a
 * material-you switch on API 31 and above. Every branch first passes the p3 bits to S and only
 * calls V when it returns false. Callbacks are stored with m0 and read back with P. They are
 * rebuilt only when the h, f or d checks on the captured values return true, or when P yields
 * h1.k.a.
 */
package app.ui4

import android.os.Build
import java.util.Locale

class SettingsContent2(
	val kind: Int,
	val uiState: SettingsUiState,
	val viewModel: SettingsViewModel,
) : mn.f_2 {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		when (this.kind) {
			0 -> {
				p1 as e0.t0_2
				p2 as h1.h0_2
				p3 as Int
				// The second argument is false only when bit 4 is set and bit 0 is clear: p3 = 16
				// gives false, while p3 = 0 or p3 = 17 gives true.
				if (p2.S(p3 and 1, (p3 and 0x11) != 16)) {
					val state = uiState
					val options = state.filterOptions
					val selectedFilters = state.selectedFilters
					// options first, then the selected ones in sorted order, without duplicates
					for (favorite in ym.m_2.A(ym.m_2.R(options, ym.m_2.V(selectedFilters))) as List<String>) {
						// A chip is checked exactly when selectedFilters contains its value, so an
						// option that is not selected shows unchecked.
						val isLive = selectedFilters.contains(favorite)
						val viewModel = this.viewModel
						// Both checks run, because or does not short-circuit; the callback is
						// rebuilt if either viewModel or favorite differs.
						val changed = p2.h(viewModel) or p2.f(favorite)
						var onClick = p2.P()
						if (changed || onClick == h1.k.a) {
							onClick = ViewModelStringAction(viewModel, favorite, 0)
							p2.m0(onClick)
						}
						c1.m1_2.d(isLive, onClick as mn.a_2, r1.i_2.d(-844720366, a0.p2_2(22, state, favorite), p2), null, false, null, null, m0.e_2.a, null, null, null, p2, 384, 3960)
					}
				} else {
					p2.V()
				}
				return xm.b0_2.a
			}
			1 -> {
				p1 as g0.b_2
				p2 as h1.h0_2
				p3 as Int
				if (p2.S(p3 and 1, (p3 and 0x11) != 16)) {
					val title = LocalizedStrings.text("favorites", arrayOf<xm.l_2>(), p2)
					// Favorites counts as selected only when no collection is chosen, that is,
					// when selectedCollection is null.
					val selected = uiState.selectedCollection == null
					val viewModel = this.viewModel
					val changed = p2.h(viewModel)
					var onClick = p2.P()
					if (changed || onClick == h1.k.a) {
						onClick = ViewModelAction(viewModel, 14)
						p2.m0(onClick)
					}
					CollectionComposables.CollectionChip(title, selected, "collection-favorites", false, onClick as mn.a_2, null, p2, 196992, 8)
				} else {
					p2.V()
				}
				return xm.b0_2.a
			}
			2 -> {
				p1 as e0.t0_2
				p2 as h1.h0_2
				p3 as Int
				if (p2.S(p3 and 1, (p3 and 0x11) != 16)) {
				for (preview in PreviewTarget.entries) {
				val selected = uiState.previewTarget == preview
				val shape = m0.e_2.a
				val modifier = y2.i0_2.v(x1.n_2.a, "preview-target-${preview.name}")
				val viewModel = this.viewModel
				// The entry is checked through its ordinal with d, so each PreviewTarget entry
				// gets its own stored callback.
				val changed = p2.h(viewModel) or p2.d(preview.ordinal)
				var onClick = p2.P()
				if (changed || onClick == h1.k.a) {
					onClick = y0.a1(15, viewModel, preview)
					p2.m0(onClick)
				}
					c1.m1_2.d(selected, onClick as mn.a_2, r1.i_2.d(454036020, PreviewTargetLabel(preview, 0), p2), modifier, false, null, null, shape, null, null, null, p2, 384, 3952)
				}
				} else {
				p2.V()
				}
				return xm.b0_2.a
			}
			else -> {
				p1 as e0.a0_2
				p2 as h1.h0_2
				p3 as Int
				val changed = (p3 and 0x11) != 16
				val skipBit = p3 and 1
				val applier = p2.a
				if (p2.S(skipBit, changed)) {
					val modifier = x1.n_2.a
					val rowModifier = l0.c_2.c(e0.c_2.z(modifier, 16f))
					val spacing = 12f
					val rowPolicy = e0.x1_2.a(e0.i_2.g(spacing), x1.b_2.J, p2, 6)
					val rowHash = p2.T.hashCode()
					val rowLocals = p2.l()
					val rowMaterialized = x1.a_2.c(p2, rowModifier)
					val rowFactory = x2.g.b
					// Each f0 opened here and below is matched by a later p(true), and each b0 by
					// a later p(false): the row opened here closes at the final p(true), and the
					// b0 group closes just before it. Keep these pairs balanced when adding or
					// removing elements.
					p2.f0()
					if (p2.S) {
						p2.k(rowFactory)
					}
					else {
						p2.p0()
					}
					h1.q_2.L(p2, rowPolicy, x2.g.f)
					h1.q_2.L(p2, rowLocals, x2.g.e)
					h1.q_2.L(p2, rowHash, x2.g.g)
					h1.q_2.H(p2, x2.g.h)
					h1.q_2.L(p2, rowMaterialized, x2.g.d)
					p2.b0(-1441186852)
					// Each pass emits a column holding a swatch box, an optional check icon and a
					// caption for one of the three fixed labels.
					for (theme in me.s8_2.h(arrayOf("Light", "Dark", "System")) as Iterable<*>) {
						theme as String
						if (!(1.0f > 0.0)) {
							f0.a_2.a("invalid weight; must be greater than zero")
						}
						val optionModifier = b2.h_2.b(y2.i0_2.v(e0.k1_2(1.0f, true), "theme-$theme"), m0.e_2.a(14f))
						val selected = uiState.theme == theme
						val role = f3.j_2(3)
						val changedTheme = p2.h(viewModel) or p2.f(theme)
						var onSelect = p2.P()
						if (changedTheme || onSelect == h1.k.a) {
							onSelect = ViewModelStringAction(viewModel, theme, 2)
							p2.m0(onSelect)
						}
						val selectableModifier = l0.c_2.b(optionModifier, selected, false, role, onSelect as mn.a_2, 10)
						val padding = 4f
						val paddedModifier = e0.c_2.z(selectableModifier, padding)
						val alignment = x1.b_2.N
						val columnPolicy = e0.x_2.a(e0.i_2.c, alignment, p2, 48)
						val columnHash = p2.T.hashCode()
						val columnLocals = p2.l()
						val columnMaterialized = x1.a_2.c(p2, paddedModifier)
						val factory = x2.g.b
						p2.f0()
						if (p2.S) {
							p2.k(factory)
						}
						else {
							p2.p0()
						}
						val setPolicy = x2.g.f
						h1.q_2.L(p2, columnPolicy, setPolicy)
						val setLocals = x2.g.e
						h1.q_2.L(p2, columnLocals, setLocals)
						val setHash = x2.g.g
						h1.q_2.L(p2, columnHash, setHash)
						val updateHash = x2.g.h
						h1.q_2.H(p2, updateHash)
						val setModifier = x2.g.d
						h1.q_2.L(p2, columnMaterialized, setModifier)
						val swatchModifier = b2.h_2.b(e0.c2_2.g(e0.c2_2.e(modifier, 1.0f), 90f), m0.e_2.a(spacing))
						// System shares the non-Light colour as its base; its left half is then
						// drawn with the Light colour.
						val lightness2 = if (theme == "Light") e2.k0_2.d(4294046200L) else e2.k0_2.d(4280032286L)
						val rectangle = e2.k0_2.b
						val swatchBackground = y.o_2.g(swatchModifier, lightness2, rectangle)
						val boxPolicy = e0.p_2.d(x1.b_2.a, false)
						val boxHash = p2.T.hashCode()
						val boxLocals = p2.l()
						val boxMaterialized = x1.a_2.c(p2, swatchBackground)
						p2.f0()
						if (p2.S) {
							p2.k(factory)
						}
						else {
							p2.p0()
						}
						h1.q_2.L(p2, boxPolicy, setPolicy)
						h1.q_2.L(p2, boxLocals, setLocals)
						NodeUpdates.setCompositeKeyHash(boxHash, p2, setHash, p2, updateHash)
						h1.q_2.L(p2, boxMaterialized, setModifier)

						// Both branches open a b0 group with their own constant, so the single
						// p(false) after them closes whichever one ran.
						if (theme == "System") {
							p2.b0(1260352963)
							// the left half of the swatch is drawn light
							e0.p_2.a(y.o_2.g(e0.c2_2.e(e0.c2_2.c(modifier, 1.0f), 0.5f), e2.k0_2.d(4294046200L), rectangle), p2, 6)
						} else {
							p2.b0(416310188)
						}

						p2.p(false)
						// Re-reads uiState.theme instead of reusing selected; within one pass both
						// give the same answer.
						if (uiState.theme == theme) {
							p2.b0(1260357205)
							val checkIcon = me.p_2.c()
							val corner = x1.b_2.c
							c1.e3_2.b(checkIcon, null, e0.c_2.z(e0.u_2.a.a(modifier, corner), padding), (p2.j(c1.q1_2.a) as c1.p1_2).a, p2, 48, 0)
						} else {
							p2.b0(416489740)
						}

						p2.p(false)
						p2.p(true)

						// The caption key is "auto" for System and the lowercased label otherwise,
						// so "Dark" becomes "dark". Locale.ROOT keeps the key independent of the
						// device locale.
						val id_modus = if (theme == "System") "auto" else theme.lowercase(Locale.ROOT)
						c1.y8_2.b(LocalizedStrings.text(id_modus, arrayOf<xm.l_2>(), p2), e0.c_2.D(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 48, 0, 262140)
						p2.p(true)
					}
					p2.p(false)
					p2.p(true)
					// The material-you switch appears only on Android 12 (API 31) and later; older
					// versions open an empty group instead, which the p(false) below closes.
					if (Build.VERSION.SDK_INT >= 31) {
						p2.b0(1800714786)
						val title = LocalizedStrings.text("apply_material", arrayOf<xm.l_2>(), p2)
						val materialYou = uiState.materialYou
						val changedViewModel = p2.h(viewModel)
						var onToggle = p2.P()
						if (changedViewModel || onToggle == h1.k.a) {
							// Wraps a reference to viewModel.materialYou, which takes one Boolean,
							// so SwitchRow can call it as a one-argument callback.
							onToggle = ViewModelFunctionReference(1, viewModel, SettingsViewModel::class.java, "materialYou", "materialYou(Z)V", 0, 7)
							p2.m0(onToggle)
						}
						SettingsComposables.SwitchRow(title, materialYou, onToggle as mn.c_2, "theme-material-you", p2, 3072, 0)
					} else {
						p2.b0(-12320380)
					}
					p2.p(false)
				} else {
					p2.V()
				}
				return xm.b0_2.a
			}
		}
	}

}
