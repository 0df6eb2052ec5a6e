/*
 * Reads and writes a SignInCredential as a JSON object with the string keys idToken and clientId
 * and a nested object under device. The two strings share one adapter, while the device value goes
 * to the Device adapter supplied by the same Moshi instance, so errors inside the nested object
 * come from that adapter. All three keys are required and non-null when reading, and toJson always
 * emits them in options order.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignInCredentialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInCredential>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "clientId", "device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  /**
   * This is resolved once at construction, so the Moshi lookup for Device happens here rather than
   * on each parse.
   */
  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  /**
   * 38 is 21 for the prefix, plus 16 for SignInCredential, plus 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SignInCredential").append(')') }

  override fun fromJson(reader: JsonReader): SignInCredential {
    var idToken: String? = null
    var clientId: String? = null
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          idToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("idToken", "idToken", reader)
        }
        1 -> {
          clientId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clientId", "clientId", reader)
        }
        2 -> {
          // deviceAdapter consumes the whole nested object; a JSON null for device throws here
          // instead of reaching the constructor.
          device = deviceAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("device", "device", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInCredential(
        idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInCredential?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
