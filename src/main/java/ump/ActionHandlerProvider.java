package ump;

import app.pigeon.bridge.PluginHandler;

/**
 * Gives the handler of the consent form's actions.
 */
public interface ActionHandlerProvider {
    PluginHandler get();
}
