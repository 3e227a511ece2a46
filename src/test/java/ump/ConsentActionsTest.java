/*
 * Tests the consent actions and how consent objects are assembled. The handler is built from an
 * application provider, an action-handler provider returning null and a storage provider, then
 * fetched with get(). handleAction runs the "write" and "clear" actions against the preferences
 * file these tests read as defaults. Keys that were written are recorded in the storage's own
 * preferences.
 */
package ump;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import app.pigeon.bridge.PluginHandler;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentActionsTest {
    private final HostApplication app = (HostApplication) RuntimeEnvironment.getApplication();
    private final ConsentStorage storage = new ConsentStorage(app);
    private final SharedPreferences defaults = app.getSharedPreferences("com.iptv.azul_preferences", 0);
    private final PluginHandler handler = (PluginHandler) new PluginHandler((InstanceProvider) () -> app,
            (ActionHandlerProvider) () -> null, (InstanceProvider) () -> storage, 13).get();

    @Test
    public void writeStoresIabKeysAndRecordsThem() throws Exception {
        // The key "other" is left out, so only the two IABTCF_ keys with their int and string
        // values land in defaults.
        assertTrue(handler.handleAction("write",
                new JSONObject("{\"IABTCF_gdprApplies\":1,\"IABTCF_TCString\":\"abc\",\"other\":2}")));
        assertEquals(Map.of("IABTCF_gdprApplies", 1, "IABTCF_TCString", "abc"), defaults.getAll());
        // Every written key is recorded in the "written_values" string set.
        assertEquals(defaults.getAll().keySet(), storage.preferences.getStringSet("written_values", null));
    }

    @Test
    public void clearRemovesKeysAndUnknownActionsAreRefused() throws Exception {
        defaults.edit().putString("IABTCF_TCString", "abc").commit();
        // An empty key in the list does not stop the action from succeeding.
        assertTrue(handler.handleAction("clear", new JSONObject("{\"keys\":[\"IABTCF_TCString\",\"\"]}")));
        assertFalse(defaults.contains("IABTCF_TCString"));
        // An unknown action answers false instead of throwing.
        assertFalse(handler.handleAction("dismiss", new JSONObject()));
    }

    @Test
    public void consentInfoIsBuiltFromItsProviders() {
        var requester = new ConsentRequester();
        // The object fetched holds the same requester instance that its provider returned.
        var info = (ConsentInfo) new PluginHandler((InstanceProvider) () -> storage,
                (inject.RequesterProvider) () -> requester, (InstanceProvider) FormLoader::new, 14).get();
        assertSame(requester, info.requester);
    }
}
