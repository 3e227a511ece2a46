package ump;

/**
 * Gives one of the consent parts (application, storage, form loader).
 */
public interface InstanceProvider extends Provider {
}
