package inject;

import ump.ConsentRequester;

/**
 * Gives the consent requester.
 */
public interface RequesterProvider {
    ConsentRequester get();
}
