package ump;

/**
 * Loads the consent form.
 */
public class FormLoader {
}
