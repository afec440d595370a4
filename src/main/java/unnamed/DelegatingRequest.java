/*
 * Wraps a RequestBase built from config, options and scopes so that getDelegate returns the
 * RequestHandler supplied at construction.
 */
package unnamed;

public final class DelegatingRequest extends RequestBase {
    public final RequestHandler delegate;

    public DelegatingRequest(RequestHandler delegate, RequestConfig config, RequestOptions options, RequestScope scopes) {
        super(config, options, scopes);
        this.delegate = delegate;
    }

    @Override // unnamed.RequestBase
    public final RequestHandler getDelegate() {
        return this.delegate;
    }
}
