package query;

import java.util.List;

/**
 * Stand-in for the billing library's shrunk builder of a product-details query.
 */
public final class QueryParamsBuilder {
    public List<?> products;

    public QueryParamsBuilder(Object unused) {
    }
}
