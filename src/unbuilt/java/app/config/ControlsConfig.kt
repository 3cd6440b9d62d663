/*
 * Holds a configuration as a JSONObject and prints it as JSON text; DEFAULT is built once from a
 * JsonBuilder's json.
 */
package app.config

import app.json.JsonBuilder
import org.json.JSONObject

class ControlsConfig(val json: JSONObject) {
  override fun toString(): String {
    return json.toString()
  } 

  companion object {
    val DEFAULT = {
      val builder = JsonBuilder(6)
      builder.put(1, "controls")
      
      ControlsConfig(builder.json as JSONObject)
    }.invoke()
  }
}
