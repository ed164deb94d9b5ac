/*
 * For each report, checks whether the FirebaseCrashlytics tag logs at DEBUG level and discards the
 * answer.
 */
package app.crashlytics;

import android.util.Log;

public final class CrashlyticsLogLevelCallback implements LogLevelCallback {
  @Override
  public final void logReport(AccessTokenKey report) {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
  }
}
