/*
 * Base for requests: it holds a config, options and scopes fixed at construction, and each
 * subclass supplies its RequestHandler through getDelegate.
 */
package unnamed;

public abstract class RequestBase {
    public final RequestConfig config;
    public final RequestOptions options;
    public final RequestScope scopes;

    public RequestBase(RequestConfig config, RequestOptions options, RequestScope scopes) {
        this.config = config;
        this.options = options;
        this.scopes = scopes;
    }

    public abstract RequestHandler getDelegate();
}
