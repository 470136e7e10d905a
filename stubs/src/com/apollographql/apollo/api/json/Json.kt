// Stand-in for the Apollo Kotlin 4 JSON names: the l5 stand-in's reader and writer.
package com.apollographql.apollo.api.json

typealias JsonReader = l5.f_2

typealias JsonWriter = l5.g_2
