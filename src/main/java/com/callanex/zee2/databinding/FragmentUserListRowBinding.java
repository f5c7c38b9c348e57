/*
 * Gives typed access to the views of one fragment_user_list_row layout, a LinearLayout root with
 * four TextViews and two nested LinearLayouts. inflate loads the layout without letting the
 * inflater attach it, adds it to the parent itself when asked, and passes the root to bind. bind
 * looks the six children up in a fixed order and stops at the first one absent, so a binding is
 * only built when all six exist.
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

public final class FragmentUserListRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout luserlastline;

  @NonNull
  public final LinearLayout luserline;

  @NonNull
  public final TextView times;

  @NonNull
  public final TextView tvuserlastline;

  @NonNull
  public final TextView ulNumber;

  /**
   * Private, so instances come only through bind after every lookup has succeeded.
   */
  private FragmentUserListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull LinearLayout luserlastline, @NonNull LinearLayout luserline,
      @NonNull TextView times, @NonNull TextView tvuserlastline, @NonNull TextView ulNumber) {
    this.rootView = rootView;
    this.duration = duration;
    this.luserlastline = luserlastline;
    this.luserline = luserline;
    this.times = times;
    this.tvuserlastline = tvuserlastline;
    this.ulNumber = ulNumber;
  }

  @NonNull
  public static FragmentUserListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root, and the
    // row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation; if attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_user_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListRowBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, so with both duration and times missing only duration is
    // reported.
    missingId: {
      TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        id = R.id.duration;
        break missingId;
      }
      LinearLayout luserlastline = ViewBindings.findChildViewById(rootView, R.id.luserlastline);
      if (luserlastline == null) {
        id = R.id.luserlastline;
        break missingId;
      }
      LinearLayout luserline = ViewBindings.findChildViewById(rootView, R.id.luserline);
      if (luserline == null) {
        id = R.id.luserline;
        break missingId;
      }
      TextView times = ViewBindings.findChildViewById(rootView, R.id.times);
      if (times == null) {
        id = R.id.times;
        break missingId;
      }
      TextView tvuserlastline = ViewBindings.findChildViewById(rootView, R.id.tvuserlastline);
      if (tvuserlastline == null) {
        id = R.id.tvuserlastline;
        break missingId;
      }
      TextView ulNumber = ViewBindings.findChildViewById(rootView, R.id.ulNumber);
      if (ulNumber == null) {
        id = R.id.ulNumber;
        break missingId;
      }
      // The cast requires the row root to be a LinearLayout.
      return new FragmentUserListRowBinding((LinearLayout) rootView, duration, luserlastline,
          luserline, times, tvuserlastline, ulNumber);
    }
    // Gives the full package:type/entry name, for example "com.callanex.zee2:id/times" when
    // times is absent. An exception is thrown rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
