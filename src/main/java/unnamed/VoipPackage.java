/*
 * Contributes no native modules or view managers. createNativeModules is the only place that sets
 * CallManager.reactContext, and each call replaces the earlier context. Until the first call,
 * CallManager drops every event.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

// React Native's start: hands the app's context to CallManager
public final class VoipPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        CallManager.reactContext = context;
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        return Collections.emptyList();
    }
}
