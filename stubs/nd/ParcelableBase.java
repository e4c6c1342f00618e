package nd;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Play services' AbstractSafeParcelable under a translated name: the served class (basement), the
// base of the parcelables that app.pager.ParcelWriter writes field by field.
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
