/*
 * Holds one query's snapshot as a value: the old and new document sets, the list of changes, the
 * mutated keys and four status booleans. equals and hashCode take in every field, and hashCode and
 * toString reach the mutated keys through their a member, with toString printing only how many
 * there are.
 */
package firestore.core;

import firestore.core.c0_2;

import java.util.ArrayList;

public final class ViewSnapshot {

    public final c0_2 query;
    public final fh.i_2 oldDocs;
    public final fh.i_2 newDocs;
    /**
     * The list reference is stored as given, with no copy, so later edits by the caller appear
     * here and in equals and hashCode.
     */
    public final ArrayList changes;
    public final boolean fromCache;
    public final rg.c_2 mutatedKeys;
    public final boolean didSyncStateChange;
    public final boolean excludesMetadataChanges;
    public final boolean hasCachedResults;

    public ViewSnapshot(c0_2 query, fh.i_2 oldDocs, fh.i_2 newDocs, ArrayList changes, boolean fromCache, rg.c_2 mutatedKeys, boolean didSyncStateChange, boolean excludesMetadataChanges, boolean hasCachedResults) {
        this.query = query;
        this.oldDocs = oldDocs;
        this.newDocs = newDocs;
        this.changes = changes;
        this.fromCache = fromCache;
        this.mutatedKeys = mutatedKeys;
        this.didSyncStateChange = didSyncStateChange;
        this.excludesMetadataChanges = excludesMetadataChanges;
        this.hasCachedResults = hasCachedResults;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewSnapshot)) {
            return false;
        }
        ViewSnapshot viewSnapshot = (ViewSnapshot) obj;
        // The booleans are compared before the larger fields, and the changes list is compared
        // last.
        if (this.fromCache != viewSnapshot.fromCache || this.didSyncStateChange != viewSnapshot.didSyncStateChange || this.excludesMetadataChanges != viewSnapshot.excludesMetadataChanges || !this.query.equals(viewSnapshot.query) || !this.mutatedKeys.equals(viewSnapshot.mutatedKeys) || !this.oldDocs.equals(viewSnapshot.oldDocs) || !this.newDocs.equals(viewSnapshot.newDocs) || this.hasCachedResults != viewSnapshot.hasCachedResults) {
            return false;
        }
        return this.changes.equals(viewSnapshot.changes);
    }

    @Override
    public final int hashCode() {
        // A Horner-style hash with multiplier 31, starting from query and ending with the four
        // booleans; for example, if every field hash were 0 and only hasCachedResults were true,
        // the result would be 1.
        return ((((((((this.mutatedKeys.a.hashCode() + ((this.changes.hashCode() + ((this.newDocs.hashCode() + ((this.oldDocs.hashCode() + (this.query.hashCode() * 31)) * 31)) * 31)) * 31)) * 31) + (this.fromCache ? 1 : 0)) * 31) + (this.didSyncStateChange ? 1 : 0)) * 31) + (this.excludesMetadataChanges ? 1 : 0)) * 31) + (this.hasCachedResults ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ViewSnapshot(");
        sb2.append(this.query);
        sb2.append(", ");
        sb2.append(this.oldDocs);
        sb2.append(", ");
        sb2.append(this.newDocs);
        sb2.append(", ");
        sb2.append(this.changes);
        sb2.append(", isFromCache=");
        sb2.append(this.fromCache);
        sb2.append(", mutatedKeys=");
        // Prints the number of mutated keys, not the keys themselves.
        sb2.append(this.mutatedKeys.a.size());
        sb2.append(", didSyncStateChange=");
        sb2.append(this.didSyncStateChange);
        sb2.append(", excludesMetadataChanges=");
        sb2.append(this.excludesMetadataChanges);
        sb2.append(", hasCachedResults=");
        return m3.m_2.l(sb2, this.hasCachedResults, ")");
    }
}
