/*
 * Compares three kinds of objects with one delegate comparator, choosing the kind by the int fixed
 * at construction. Type 0 compares h_2 values by n0_2.b and then by their documents, type 1
 * compares fh.k documents and then their a members, and any other type compares map entries by
 * their values.
 */
package firestore.core;

import firestore.core.h_2;
import firestore.core.n0_2;

import java.util.Comparator;
import java.util.Map;

public final class ComparatorAdapter implements Comparator {

    public final int type;
    public final Comparator delegate;

    public ComparatorAdapter(Comparator comparator, int type) {
        this.type = type;
        this.delegate = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                h_2 left = (h_2) obj;
                h_2 right = (h_2) obj2;
                // Ties on n0_2.b fall through to the delegate on the wrapped documents, so equal
                // ranks still order by document.
                int order = Integer.compare(n0_2.b(left), n0_2.b(right));
                if (order == 0) {
                    fh.k leftDocument = left.b;
                    fh.k rightDocument = right.b;
                    order = this.delegate.compare(leftDocument, rightDocument);
                }
                return order;
            }
            case 1: {
                fh.k left = (fh.k) obj;
                fh.k right = (fh.k) obj2;
                int order = this.delegate.compare(left, right);
                // When the delegate ties, left.a.a(right.a) decides, so 0 is returned only if both
                // comparisons return 0.
                return order == 0 ? left.a.a(right.a) : order;
            }
            default:
                return this.delegate.compare(((Map.Entry) obj).getValue(), ((Map.Entry) obj2).getValue());
        }
    }
}
