/*
 * Serves one url launcher channel: the index fixed at construction picks which PluginHandler call
 * a message runs, and the message is the list of that call's arguments. A runtime exception
 * becomes an error reply instead of reaching the channel.
 */
package urllauncher;

import android.content.Context;
import android.content.Intent;

import app.pigeon.bridge.PluginHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Answers one url launcher channel, chosen by index: 0 canLaunchUrl, 1 launchUrl, 2 openUrlInApp,
 * 3 supportsCustomTabs, 4 closeWebView. The reply is [result], or [code, message, null] on an error.
 */
public class UrlLauncherMessageHandler implements BasicMessageChannel.MessageHandler {
    private final int index;
    private final PluginHandler api;

    public UrlLauncherMessageHandler(int index, PluginHandler api) {
        this.index = index;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List<?> args = (List<?>) message;
        Object result = null;
        try {
            // Every index past 3, not only 4, falls to the last branch, which closes the in-app
            // web view by broadcast and replies [null].
            if (index == 0) {
                result = api.canLaunchUrl((String) args.get(0));
            } else if (index == 1) {
                result = api.launchUrl((String) args.get(0), (Map) args.get(1), (Boolean) args.get(2));
            } else if (index == 2) {
                result = api.openUrlInApp((String) args.get(0), (Boolean) args.get(1),
                        (WebViewOptions) args.get(2), (BrowserOptions) args.get(3));
            } else if (index == 3) {
                result = api.supportsCustomTabs();
            } else {
                ((Context) api.primary).sendBroadcast(new Intent(WebViewActivity.ACTION_CLOSE));
            }
        } catch (RuntimeException error) {
            // A missing activity gets the fixed code NO_ACTIVITY, and any other error is named by
            // its class, so an IllegalStateException replies ["IllegalStateException", message,
            // null].
            String code = error instanceof NoActivityException ? "NO_ACTIVITY" : error.getClass().getSimpleName();
            reply.reply(Arrays.asList(code, error.getMessage(), null));
            return;
        }
        reply.reply(Arrays.asList(result));
    }
}
