/*
 * Caches paragraph intrinsics and a text layout result for one text with fixed style settings.
 * getIntrinsics builds and reuses b8.i_2 per layout direction, layoutParagraph adds the line setup
 * and line limit, and updateLayout reuses or rebuilds textLayoutResult and reports whether it
 * changed. maxIntrinsicWidth memoizes its answer per input width. setConstraints must store a
 * non-null scope before any layout, because these paths dereference this.constraints with !!; a
 * change in its packed values clears every cache. history gains two bits per event: 3 for a layout
 * pass, 1 for an invalidation.
 */
package text.layout

class MultiParagraphLayoutCache(
    private var text: i3.f_2,
    private var fontFamilyResolver: i3.l0_2,
    private var density: m3.i_2,
    private var overflow: Int,
    private var softWrap: Boolean,
    private var maxLines: Int,
    private var minLines: Int,
    private var placeholders: List<Any>?
) {
    private var textLayoutResult: i3.i0_2? = null
    private var layoutIntrinsics: b8.i_2? = null
    private var layoutDirection: u3.m_2? = null
    private var constraints: u3.c_2? = null
    private var multiParagraphIntrinsics: x0.b_2? = null
    private var lastDensity: Long = x0.a_2.a
    /**
     * A value of -1 in these two fields means nothing is memoized; cachedMinWidth holds the value
     * last returned by maxIntrinsicWidth.
     */
    private var cachedInputWidth: Int = -1
    private var cachedMinWidth: Int = -1
    /**
     * Shifting by two per event means bits older than 32 events drop off the top of the Long.
     */
    private var history: Long = 0L

    fun maxIntrinsicWidth(
        width: Int,
        layoutDirection: u3.m_2
    ): Int {
        val cachedWidth = cachedInputWidth
        val cachedHeight = cachedMinWidth
        // A hit requires exactly the same input width; any other width recomputes and overwrites
        // the single entry.
        if (width == cachedWidth && cachedWidth != -1) {
            return cachedHeight
        }
        var constraints = u3.b_2.a(0, width, 0, Int.MAX_VALUE)
        if (minLines > 1) {
            val intrinsics = multiParagraphIntrinsics
            multiParagraphIntrinsics = me.i7_2.b(intrinsics, layoutDirection, fontFamilyResolver, this.constraints!!, density)
            constraints = multiParagraphIntrinsics!!.a(minLines, constraints)
        }
        // The result is raised to at least u3.a_2.i(constraints). For example, 40 against a bound
        // of 50 returns 50.
        var height = n0.k0_2.m(layoutParagraph(constraints, layoutDirection).e)
        val minWidth = u3.a_2.i(constraints)
        if (height < minWidth) {
            height = minWidth
        }
        cachedInputWidth = width
        cachedMinWidth = height
        return height
    }

    fun layoutParagraph(
        constraints: Long,
        layoutDirection: u3.m_2
    ): i3.m_2 {
        var intrinsics = getIntrinsics(layoutDirection)
        val lines = me.f7_2.a(constraints, softWrap, overflow, intrinsics.d())
        // A single line is used when soft wrap is off and overflow is 2, 4 or 5, or when maxLines
        // is below 1. So maxLines 0 gives 1, and softWrap false with overflow 2 gives 1 even when
        // maxLines is 3.
        var lineLimit = if ((!softWrap && (overflow == 2 || overflow == 4 || overflow == 5)) || maxLines < 1) {
            1
        } else {
            maxLines
        }
        return i3.m_2(intrinsics, lines, lineLimit, overflow)
    }

    fun updateLayout(
        constraints: Long,
        layoutDirection: u3.m_2
    ): Boolean {
        // each layout pass is recorded as two bits in the history
        history = history shl 2 or 3

        var filteredConstraints = constraints
        // The minLines adjustment mirrors maxIntrinsicWidth, so the constraints compared below are
        // the adjusted ones.
        if (minLines > 1) {
            val intrinsics = multiParagraphIntrinsics
            multiParagraphIntrinsics = me.i7_2.b(intrinsics, layoutDirection, fontFamilyResolver, this.constraints!!, density)
            filteredConstraints = multiParagraphIntrinsics!!.a(minLines, filteredConstraints)
        }

        val cached = textLayoutResult
        if (cached != null) {
            val cachedParams = cached.b
            val intrinsics = cached.a
            // This is the same a() check that makes getIntrinsics rebuild, so a cached result is
            // never reused past that point.
            if (!cachedParams.a.a()) {
                val cachedDirection = intrinsics.h
                val cachedConstraints = intrinsics.j
                // Reuse needs the same direction and either equal constraints, or matching h and
                // j, g not below cachedParams.e, and cachedParams.c false.
                if (layoutDirection == cachedDirection && (u3.a_2.b(filteredConstraints, cachedConstraints) ||
                        u3.a_2.h(filteredConstraints) == u3.a_2.h(cachedConstraints) &&
                        u3.a_2.j(filteredConstraints) == u3.a_2.j(cachedConstraints) &&
                        !(u3.a_2.g(filteredConstraints) < cachedParams.e) &&
                        !cachedParams.c)
                ) {
                    // Identical constraints mean nothing changed (false). Otherwise the paragraph
                    // params are kept and only the result wrapper is rebuilt (true).
                    if (u3.a_2.b(filteredConstraints, textLayoutResult!!.a.j)) {
                        return false
                    }
                    textLayoutResult = createLayoutResult(layoutDirection, filteredConstraints, textLayoutResult!!.b)
                    return true
                }
            }
        }
        val newCached = createLayoutResult(
            layoutDirection,
            filteredConstraints,
            layoutParagraph(filteredConstraints, layoutDirection)
        )
        textLayoutResult = newCached
        return true
    }

    fun setConstraints(densityScope: u3.c_2?) {
        val oldConstraints = constraints
        // A null scope maps to the x0.a_2.a default, so lastDensity always holds a packed value.
        val newConstraints = if (densityScope != null) x0.a_2.a(densityScope.a(), densityScope.c0()) else x0.a_2.a
        // The first call only stores the scope; it records no history and clears nothing.
        if (oldConstraints == null) {
            constraints = densityScope
            lastDensity = newConstraints
        } else if (!(densityScope != null && lastDensity == newConstraints)) {
            constraints = densityScope
            lastDensity = newConstraints
            history = history shl 2 or 1
            layoutIntrinsics = null
            textLayoutResult = null
            cachedMinWidth = -1
            cachedInputWidth = -1
        }
    }

    fun getIntrinsics(layoutDirection: u3.m_2): b8.i_2 {
        var intrinsics = layoutIntrinsics
        if (intrinsics == null || layoutDirection != this.layoutDirection || intrinsics.a()) {
            this.layoutDirection = layoutDirection
            val paragraphIntrinsics = b8.i_2(
                text,
                i3.c0_2.h(fontFamilyResolver, layoutDirection),
                placeholders ?: emptyList(),
                this.constraints!!,
                density
            )
            intrinsics = paragraphIntrinsics
        }
        layoutIntrinsics = intrinsics
        return intrinsics
    }

    fun createLayoutResult(
        layoutDirection: u3.m_2,
        constraints: Long,
        params: i3.m_2
    ): i3.i0_2 {
        // The smaller of params.a.d() and params.d goes into the width half of the packed size.
        val constrainedWidth = java.lang.Math.min(params.a.d(), params.d)
        val paragraphInput = i3.h0_2(
            text,
            fontFamilyResolver,
            placeholders ?: emptyList(),
            maxLines,
            softWrap,
            overflow,
            this.constraints!!,
            layoutDirection,
            density,
            constraints
        )
        // Masking the height keeps a negative value from sign-extending into the width bits. For
        // example, width 100 and height 20 pack as 0x0000006400000014.
        return i3.i0_2(
            paragraphInput,
            params,
            u3.b_2.d(
                constraints,
                // width in the high 32 bits, height in the low 32 bits
                n0.k0_2.m(constrainedWidth).toLong() shl 32 or (n0.k0_2.m(params.e).toLong() and 0xFFFFFFFFL)
            )
        )
    }

    override fun toString(): String {
        val textLayoutResult = textLayoutResult
        // The layout result itself is reported only as present or null; only its constraints are
        // printed in full.
        return "MultiParagraphLayoutCache(textLayoutResult=${if (textLayoutResult != null) "<TextLayoutResult>" else "null"}, lastDensity=${x0.a_2.b(lastDensity)}, history=$history, constraints=${this.textLayoutResult?.a?.let { u3.a_2(it.j) }})"
    }
}
