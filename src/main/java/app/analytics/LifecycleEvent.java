/*
 * Builds an app lifecycle analytics event that carries a fixed schema URI and the visibility flag,
 * while withIndex adds an index only when non-null and returns this.
 */
package app.analytics;

import app.tracking.SchemaPayload;

import java.util.HashMap;

public class LifecycleEvent extends SchemaPayload {

  private final HashMap<String, Object> payload = new HashMap<>();

  public LifecycleEvent(boolean isVisible) {
    super("iglu:com.snowplowanalytics.mobile/application_lifecycle/jsonschema/1-0-0");

    payload.put("isVisible", isVisible);
    setData(payload);
  }


  public LifecycleEvent withIndex(Integer index) {
    // Null is skipped, so the key is absent rather than null.
    if (index != null) {
      payload.put("index", index);
    }

    setData(payload);
    return this;
  }
}
