/*
 * Abstract contract for a filter: its name, filter and order-by lists, and a test of one document.
 */
package firestore.core;

import java.util.List;

public abstract class QueryFilter {
    public abstract String getName();
    public abstract List getFilters();
    public abstract List getOrderBys();
    public abstract boolean matches(fh.k document);
}
