// Library part of EventRecordBuilder, moved here unchanged from EventRecordBuilder.java.
// putAutoMetadata and build are the Google transport runtime's event builder (AutoValue's
// EventInternal.Builder), which R8 merged into this layout binding. No app caller reaches them, and
// transport.EventRecord/EncodedPayload exist nowhere (the served transport-runtime keeps its
// AutoValue classes package-private), so they can't compile; this file is kept out of the build.
package app.databinding;

import java.util.HashMap;

import transport.EncodedPayload;
import transport.EventRecord;

final class EventRecordBuilderLibraryParts {
  public Object code;
  public Object eventMillis;
  public Object extensionBytes;
  public Object autoMetadata;
  public Object uptimeMillis;
  public Object priority;
  public Object payloadBytes;
  public Object productId;
  public Object transportName;
  public Object encodedPayload;

  /**
   * autoMetadata must already hold a HashMap. If it is unset, this throws IllegalStateException
   * rather than creating a map.
   */
  public void putAutoMetadata(String key, String value) {
    HashMap autoMetadata = (HashMap) this.autoMetadata;
    if (autoMetadata == null) {
      throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }
    autoMetadata.put(key, value);
  }

  /**
   * transportName, encodedPayload, eventMillis, uptimeMillis and autoMetadata are required. Every
   * missing name is collected so one exception lists them all, for example "Missing required
   * properties: eventMillis uptimeMillis". code, priority, productId and both byte arrays may stay
   * null.
   */
  public EventRecord build() {
    String missing = "";
    if (this.transportName == null) {
      missing += " transportName";
    }
    if (this.encodedPayload == null) {
      missing += " encodedPayload";
    }
    if (this.eventMillis == null) {
      missing += " eventMillis";
    }
    if (this.uptimeMillis == null) {
      missing += " uptimeMillis";
    }
    if (this.autoMetadata == null) {
      missing += " autoMetadata";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    // A field holding the wrong type makes its cast throw ClassCastException.
    return new EventRecord((String) this.transportName, (Integer) this.code, (EncodedPayload) this.encodedPayload, (Long) this.eventMillis, (Long) this.uptimeMillis, (HashMap) this.autoMetadata, (Integer) this.priority, (String) this.productId, (byte[]) this.payloadBytes, (byte[]) this.extensionBytes);
  }
}
