/*
 * Checks that OperationDispatcher maps an operation code to one RemoteService method and passes
 * its arguments in order. A dynamic proxy implements RemoteService and records each method name
 * followed by its arguments, so the expected list reads as three calls in a row.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationDispatcherTest {
    @Test
    public void theOperationCodeChoosesTheRequest() throws Exception {
        IBinder callback = new Binder();
        List<Object> sent = new ArrayList<>();
        RemoteService service = (RemoteService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RemoteService.class}, (proxy, method, args) -> {
            sent.add(method.getName());
            sent.addAll(Arrays.asList(args));
            return null;
        });
        for (int operation = 0; operation < 3; operation++) {
            // Operation 0 with message id 40 must reach sendPrimaryRequest(callback, 40, 7, 9),
            // and operations 1 and 2 reach the secondary and default requests. So the message id
            // goes before the constructor's 7 and 9.
            new OperationDispatcher(new CallbackHolder(callback), 7, 9, operation).dispatch(service, 40 + operation);
        }
        assertEquals(List.of("sendPrimaryRequest", callback, 40, 7, 9, "sendSecondaryRequest", callback, 41, 7, 9, "sendDefaultRequest", callback, 42, 7, 9), sent);
    }
}
