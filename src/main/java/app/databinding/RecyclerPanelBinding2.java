/*
 * Binds a single RecyclerView, questionList, under a ConstraintLayout root. bind looks it up by
 * R.id.questionList and throws a NullPointerException naming that resource if it is absent.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds only a questionList under a ConstraintLayout root. variant is stored as passed, and nothing checks
 * its value.
 */
public final class RecyclerPanelBinding2 implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final RecyclerView questionList;


  public RecyclerPanelBinding2(ConstraintLayout rootView, RecyclerView questionList,
       int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.questionList = questionList;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

  @NonNull
  public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionList;
      RecyclerView questionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }
      // bind always tags its result with variant 0; other values only arrive through the public
      // constructor.
      return new RecyclerPanelBinding2((ConstraintLayout) rootView, questionList, 0);
    }
    // Reached only through the break, when questionList was not found; id still holds its ID for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
