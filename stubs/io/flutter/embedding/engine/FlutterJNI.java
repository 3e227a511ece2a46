// Stand-in for Flutter's FlutterJNI (the engine's native side is not part of this build):
// semantics actions are logged instead of being passed to a native engine.
package io.flutter.embedding.engine;

import android.util.Log;

import io.flutter.view.AccessibilityBridge;

import java.io.Serializable;

public class FlutterJNI {
    public void dispatchSemanticsAction(int virtualViewId, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(virtualViewId, action, null);
    }

    public void dispatchSemanticsAction(int virtualViewId, AccessibilityBridge.Action action, Serializable args) {
        Log.i("FlutterJNI", "semantics action " + action + " (" + action.value + ") on node " + virtualViewId
                + (args == null ? "" : " with " + args));
    }
}
