package ump;

import android.app.Application;

/**
 * The application the consent form runs in.
 */
public class HostApplication extends Application {
}
