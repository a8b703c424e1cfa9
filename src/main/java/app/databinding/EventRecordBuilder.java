package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.HashMap;

import transport.EncodedPayload;
import transport.EventRecord;
import androidx.viewbinding.ViewBinding;

// Also used as a layout binding, in which case the first field holds the root layout.
public final class EventRecordBuilder implements ViewBinding {
  public ShapeableImageView code;

  public AppCompatTextView eventMillis;

  public AppCompatImageView extensionBytes;

  public AppCompatTextView autoMetadata;

  public AppCompatTextView uptimeMillis;

  public AppCompatTextView priority;

  public LinearProgressIndicator payloadBytes;

  public AppCompatTextView productId;

  public Object transportName;

  public AppCompatTextView encodedPayload;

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

  // MultiViewAdapter (type 4) fills the layout binding field by field, the root first.
  public void setRoot(View root) {
    this.transportName = root;
  }

  @Override
  public View getRoot() {
    // Valid only when transportName holds a ConstraintLayout; any other type there makes the cast
    // throw.
    return (ConstraintLayout) this.transportName;
  }
}
