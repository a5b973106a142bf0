// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// configuration values read from SharedPreferences.
package sdk.core.configuration;

import android.content.SharedPreferences;

import sdk.core.support.Logger;

public class ConfigurationProvider {
  public static final String TAG = Logger.getTag(ConfigurationProvider.class);

  public final SharedPreferences sharedPreferences;

  public ConfigurationProvider(SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  public String getString(String key, String defaultValue) {
    return sharedPreferences.getString(key, defaultValue);
  }

  public SdkMetadata getSdkMetadata() {
    return new SdkMetadata(getString("sdk_metadata", null));
  }

  /** The SDK metadata string sent with each request. */
  public static final class SdkMetadata {
    public final String metadata;

    public SdkMetadata(String metadata) {
      this.metadata = metadata;
    }
  }
}
