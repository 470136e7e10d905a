/*
 * Serializes a StringListFilterInput into a JSON writer. Only fields wrapped in Optional.Present
 * are written, so absent fields leave no key in the output. The list fields all, any and none
 * share one nested adapter chain, while eq and ne share another. Reading is not supported.
 */
package app.adapter

object LogicalExpressionAdapter : h5.Adapter<api.schema.StringListFilterInput> {

    override fun fromJson(reader: l5.JsonReader, customScalarAdapters: h5.CustomScalarAdapters): api.schema.StringListFilterInput {
        // Decoding always fails with an IllegalStateException, so this adapter only works on the
        // write side.
        error("Input type used in output position")
    }

    override fun toJson(writer: l5.JsonWriter, customScalarAdapters: h5.CustomScalarAdapters, value: api.schema.StringListFilterInput) {
        // Each field passes its name to writer.l before its value is serialized, so the two calls
        // must stay in this order.
        if (value.all is h5.Optional.Present) {
            writer.l("all")
            h5.Adapters.e(h5.Adapters.b(h5.Adapters.a(h5.Adapters.a))).toJson(writer, customScalarAdapters, value.all)
        }
        if (value.any is h5.Optional.Present) {
            writer.l("any")
            h5.Adapters.e(h5.Adapters.b(h5.Adapters.a(h5.Adapters.a))).toJson(writer, customScalarAdapters, value.any)
        }
        if (value.eq is h5.Optional.Present) {
            writer.l("eq")
            h5.Adapters.e(h5.Adapters.i).toJson(writer, customScalarAdapters, value.eq)
        }
        if (value.ne is h5.Optional.Present) {
            writer.l("ne")
            h5.Adapters.e(h5.Adapters.i).toJson(writer, customScalarAdapters, value.ne)
        }
        if (value.none is h5.Optional.Present) {
            writer.l("none")
            h5.Adapters.e(h5.Adapters.b(h5.Adapters.a(h5.Adapters.a))).toJson(writer, customScalarAdapters, value.none)
        }
    }
}
