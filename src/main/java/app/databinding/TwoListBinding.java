package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView. secondList is a separate reference, stored unchecked.
 */
public final class TwoListBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView secondList;

  public TwoListBinding( RecyclerView rootView, RecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
