/*
 * Gives typed access to the five required views of the fragment_user_info layout: two dividers, a
 * Switch and two TextViews. Callers inflate through either inflate method or hand an existing root
 * to bind. bind finds every view by ID in a fixed order and throws, naming the first ID it could
 * not resolve.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class FragmentUserInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * The platform android.widget.Switch; a view under this ID that is not a Switch fails the cast
   * in bind.
   */
  @NonNull
  public final Switch swShowPicture;

  @NonNull
  public final TextView tvUIName;

  @NonNull
  public final TextView tvUINumber;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider4,
      @NonNull View divider5, @NonNull Switch swShowPicture, @NonNull TextView tvUIName,
      @NonNull TextView tvUINumber) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.swShowPicture = swShowPicture;
    this.tvUIName = tvUIName;
    this.tvUINumber = tvUINumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A given parent only provides
    // layout parameters, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the constructor call, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.swShowPicture;
      Switch swShowPicture = ViewBindings.findChildViewById(rootView, id);
      if (swShowPicture == null) {
        break missingId;
      }

      id = R.id.tvUIName;
      TextView tvUIName = ViewBindings.findChildViewById(rootView, id);
      if (tvUIName == null) {
        break missingId;
      }

      id = R.id.tvUINumber;
      TextView tvUINumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUINumber == null) {
        break missingId;
      }

      return new FragmentUserInfoBinding((LinearLayout) rootView, divider4, divider5, swShowPicture,
          tvUIName, tvUINumber);
    }
    // Reports only the earliest missing ID, for example divider5 when both it and tvUINumber are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
