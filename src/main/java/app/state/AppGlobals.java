/*
 * Holds mutable process-wide statics: an initialization flag and one shared Context.
 */
package app.state;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppGlobals {
  public static boolean initialized;
  @SuppressLint("StaticFieldLeak")
  public static Context context;
}
