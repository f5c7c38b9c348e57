/*
 * Wraps the activity_privacy_policy layout, whose only bound child is a WebView under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind throws a
 * NullPointerException naming webViewPP if that view is not present, so a caller never receives a
 * partial binding.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class ActivityPrivacyPolicyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webViewPP;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webViewPP) {
    this.rootView = rootView;
    this.webViewPP = webViewPP;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens separately, so
    // that bind gets the inflated root.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webViewPP;
      WebView webViewPP = ViewBindings.findChildViewById(rootView, id);
      if (webViewPP == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is called on a tree whose root is not a
      // ConstraintLayout.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, webViewPP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
