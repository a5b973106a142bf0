// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// marks a model that can be written as JSON (no member is called from here).
package sdk.core.models;

public interface JsonConvertible {
}
