// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// the wrapper framework the SDK runs under.
package sdk.core.enums;

public enum SdkFlavor {
  UNITY, REACT, CORDOVA, XAMARIN, FLUTTER
}
