package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;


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
