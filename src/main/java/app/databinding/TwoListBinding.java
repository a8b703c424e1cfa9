package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView. list is a separate reference, stored unchecked.
 */
public final class TwoListBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView list;

  public TwoListBinding( RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
