package ump;

/**
 * Gives the object it stands for.
 */
public interface Provider {
    Object get();
}
