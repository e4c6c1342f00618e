package nd;

import android.os.Parcelable;

// Stand-in for Play services' AbstractSafeParcelable under a translated name (play-services-basement
// is not in the build): the base of the parcelables that app.pager.ParcelWriter writes field by
// field. They carry no file descriptors.
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
