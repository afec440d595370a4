/*
 * Closes a resource unless it is null, letting any exception from close propagate.
 */
package unnamed;

public final class Closeables {
    public static void close(AutoCloseable closeable) throws Exception {
        if (closeable != null) {
            closeable.close();
        }
    }
}
