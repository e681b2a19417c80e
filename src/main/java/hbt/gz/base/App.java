package hbt.gz.base;

import android.app.Application;

/**
 * Declares no behaviour of its own, so only the default Application lifecycle applies.
 */
public class App extends Application{
}
