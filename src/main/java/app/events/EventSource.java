/*
 * Contract for a named source of events that exposes a String Source and accepts listeners.
 */
package app.events;

import app.sources.Source;

public interface EventSource {

  interface EventListener {}

  Source<String> getSource();

  void register(EventListener listener);

  String getName();
}
