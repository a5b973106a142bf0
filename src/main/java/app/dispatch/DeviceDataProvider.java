/*
 * Holds the context, configuration, device cache and preferences used to describe the device on
 * requests. It also carries mutable app version fields and a user id.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import sdk.core.configuration.ConfigurationProvider;
import sdk.core.support.Logger;

/**
 * Device data for requests. The app version fields are filled in by the dispatcher on first read.
 */
public class DeviceDataProvider implements DeviceSource {
  public static final String TAG = Logger.getTag(DeviceDataProvider.class);

  /**
   * Used both to reach the package manager and to supply the package name that is looked up.
   */
  public final Context context;
  public final ConfigurationProvider configurationProvider;
  public final DeviceCache deviceCache;
  public final SharedPreferences sharedPreferences;
  public String appVersionName;
  public String appVersionCode;
  /**
   * Volatile, so a user id set on one thread is seen by later reads on other threads.
   */
  public volatile String userId;

  public DeviceDataProvider(
      Context context,
      ConfigurationProvider configurationProvider,
      DeviceCache deviceCache,
      SharedPreferences sharedPreferences) {
    this.context = context;
    this.configurationProvider = configurationProvider;
    this.deviceCache = deviceCache;
    this.sharedPreferences = sharedPreferences;
  }

  public String getUserId() {
    return userId;
  }

  /** This app's package info, or null when it cannot be read. */
  public PackageInfo getPackageInfo() {
    try {
      // Flags of 0 ask for the basic package info only, without extra sections such as activities
      // or signatures.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error(TAG, "Unable to read package info for " + context.getPackageName(), e);
      return null;
    }
  }
}
