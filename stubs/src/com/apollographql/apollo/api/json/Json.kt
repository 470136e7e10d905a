// Stand-in for the Apollo Kotlin 4 JSON names: apollo3's reader and writer.
package com.apollographql.apollo.api.json

typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader

typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
