/*
 * Binds the about_comments_internal layout, whose root is a LinearLayout holding one required
 * EditText with id etComments. inflate creates the view tree and hands it to bind. bind looks up
 * the EditText and either returns a binding holding both references or throws an exception naming
 * the missing id. Callers reach the views through the public field and getRoot instead of calling
 * findViewById.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class AboutCommentsInternalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComments;

  private AboutCommentsInternalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etComments) {
    this.rootView = rootView;
    this.etComments = etComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutCommentsInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutCommentsInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout parameters; attaching
    // happens as a separate addView step.
    View root = inflater.inflate(R.layout.about_comments_internal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutCommentsInternalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etComments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new AboutCommentsInternalBinding((LinearLayout) rootView, etComments);
    }
    // getResourceName returns the full resource name, of the form package:id/etComments, which
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
