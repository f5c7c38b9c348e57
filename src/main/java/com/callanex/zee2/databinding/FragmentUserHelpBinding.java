/*
 * Holds the two TextViews of the fragment_user_help layout under its LinearLayout root. Both
 * inflate methods delegate to bind, which looks up the two views in order and throws naming the
 * first one it cannot find.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class FragmentUserHelpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserHelp1;

  @NonNull
  public final TextView tvUserHelp2;

  private FragmentUserHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserHelp1,
      @NonNull TextView tvUserHelp2) {
    this.rootView = rootView;
    this.tvUserHelp1 = tvUserHelp1;
    this.tvUserHelp2 = tvUserHelp2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root comes back; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserHelpBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding its ID.
    missingId: {
      id = R.id.tvUserHelp1;
      TextView tvUserHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp1 == null) {
        break missingId;
      }

      id = R.id.tvUserHelp2;
      TextView tvUserHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp2 == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new FragmentUserHelpBinding((LinearLayout) rootView, tvUserHelp1, tvUserHelp2);
    }
    // If both views are missing, only tvUserHelp1 is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
