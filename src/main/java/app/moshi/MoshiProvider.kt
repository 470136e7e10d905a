/*
 * Builds one Moshi.Builder preloaded with the app's JSON adapters for zoned date-times, app
 * versions, lists, content settings and JSON objects. It also registers enum adapters for the two
 * filter segment types. The builder is created on first access and the same mutable instance is
 * returned afterwards, so anything a caller adds to it is seen by every later user.
 */
package app.moshi

import adapter.json.ListJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import org.lanralor.lending.core.moshi.AppVersionAdapter
import org.lanralor.lending.core.moshi.IsoZonedDateTimeAdapter
import org.lanralor.lending.core.moshi.JSONObjectAdapter
import org.lanralor.lending.network.model.contentful.Filter
import org.lanralor.lending.network.model.contentful.adapters.UIContentSettingAdapters
import si.u_2

class MoshiProvider(
  zonedDateTimeAdapter: IsoZonedDateTimeAdapter,
  appVersionAdapter: AppVersionAdapter,
  jsonObjectAdapter: JSONObjectAdapter,
) {

  val defaultBuilder: Moshi.Builder by
    lazy {
      // Moshi consults added adapters in the order they were added, so an adapter earlier in this
      // chain wins for any type that a later one also handles.
      Moshi.Builder()
        .add(u_2.GeneratedAdapters)
        .add(zonedDateTimeAdapter)
        .add(ListJsonAdapter.Factory)
        .add(UIContentSettingAdapters)
        .add(appVersionAdapter)
        // Unknown enum values fall back to ALL
        .add(
          Filter.AuthSegment::class.java,
          EnumJsonAdapter.create(Filter.AuthSegment::class.java).withUnknownFallback(Filter.AuthSegment.ALL)
        )
        .add(
          Filter.SubscriberSegment::class.java,
          EnumJsonAdapter.create(Filter.SubscriberSegment::class.java)
            .withUnknownFallback(Filter.SubscriberSegment.ALL)
        )
        .add(jsonObjectAdapter)
    }
}
