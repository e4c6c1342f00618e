/*
 * Maps a token's ordinal to a shape value. Most results come from the ShapeScheme that the
 * composer returns for colorsKey; two ordinals return fixed values instead. Some scheme entries
 * are returned as they are. Others are copied through m0.d_2.b with PercentConstants.overlayTint
 * placed in chosen slots.
 */
package app.ui2;

import bg.UnknownKindException;

public abstract class ColorResolver {
  public static final h1.p2_2 colorsKey = new h1.p2_2(new a0.j0_2(13));

  public static final e2.a1 resolveColor(g1.m0_2 token, h1.h0_2 composer) {
    ShapeScheme shapes = (ShapeScheme) composer.j(colorsKey);
    // Ordinals 0 to 14 are handled; any other ordinal throws UnknownKindException.
    switch (token.ordinal()) {
      case 0:
        return shapes.extraExtraLarge;
      case 1:
        return shapes.extraLarge;
      case 2:
        return shapes.extraLargeIncreased;
      case 3:
        return applyDefaults(shapes.extraLarge);
      case 4:
        return shapes.extraSmall;
      case 5:
        return applyDefaults(shapes.extraSmall);
      case 6:
        return m0.e_2.a;
      case 7:
        return shapes.large;
      case 8: {
        m0.b_2 zero = PercentConstants.overlayTint;
        // The last argument has a bit set for each null slot: 6 is binary 0110, which matches the
        // nulls in slots two and three.
        return m0.d_2.b(shapes.large, zero, null, null, zero, 6);
      }
      case 9:
        return shapes.largeIncreased;
      case 10: {
        m0.b_2 zero = PercentConstants.overlayTint;
        // Here the mask 9, binary 1001, matches the nulls in slots one and four, the reverse of
        // ordinal 8.
        return m0.d_2.b(shapes.large, null, zero, zero, null, 9);
      }
      case 11:
        return applyDefaults(shapes.large);
      case 12:
        return shapes.medium;
      case 13:
        return e2.k0_2.b;
      case 14:
        return shapes.small;
      default:
        throw new UnknownKindException(22, (byte) 0);
    }
  }

  /**
   * Puts overlayTint in the third and fourth slots, with mask 3 (binary 0011) for the two null
   * slots; ordinals 3, 5 and 11 use this.
   */
  public static m0.d_2 applyDefaults(m0.d_2 shape) {
    m0.b_2 zero = PercentConstants.overlayTint;
    return m0.d_2.b(shape, null, null, zero, zero, 3);
  }
}
