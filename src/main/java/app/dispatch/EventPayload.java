package app.dispatch;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.core.models.JsonConvertible;

public class EventPayload implements EventData, JsonConvertible {
  public final JSONObject json;
  public final JSONArray jsonArray;

  public EventPayload(JSONObject jsonObject) {
    this.json = jsonObject;

    // The array holds the same object as json, so later changes to json show up in getEventData.
    jsonArray = new JSONArray();
    jsonArray.put(this.json);
  }

  /**
   * Returns the payload wrapped in a JSONArray.
   *
   * @return the JSONArray holding the payload object
   */
  @Override
  public Object getEventData() {
    return jsonArray;
  }

  /**
   * Also empty when json is null or has no keys.
   */
  @Override
  public boolean isEmpty() {
    // A payload that only holds the user id counts as empty.
    return json == null || json.length() == 0 || (json.length() == 1 && json.has("user_id"));
  }
}
