package ump;

import org.json.JSONObject;

/**
 * Handles an action the consent form asks for; returns false for an action it does not know.
 */
public interface ActionHandler {
    boolean handleAction(String action, JSONObject args);
}
