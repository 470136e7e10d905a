/*
 * Builds a deep-link analytics event: the constructor sets a fixed schema URI and stores the url,
 * and withReferrer adds a referrer only when non-null.
 */
package app.analytics;

import app.tracking.SchemaPayload;

import java.util.HashMap;

public class DeepLinkEvent extends SchemaPayload {

  private final HashMap<String, Object> payload = new HashMap<>();

  public DeepLinkEvent(String url) {
    super("iglu:com.snowplowanalytics.mobile/deep_link/jsonschema/1-0-0");

    payload.put("url", url);
    setData(payload);
  }


  public DeepLinkEvent withReferrer(String referrer) {
    // A null referrer leaves the map unchanged, but setData still runs.
    if (referrer != null) {
      payload.put("referrer", referrer);
    }

    setData(payload);
    return this;
  }
}
