package ump;

/**
 * Requests the consent information for the app.
 */
public class ConsentRequester {
}
