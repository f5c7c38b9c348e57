/*
 * Wraps the activity_dashbord layout, a LinearLayout root holding a TabLayout and a
 * NonSwipeableViewPager, as typed fields. Both inflate methods end in bind, which looks up each
 * view by id and throws if one is absent, so a returned instance always has both references set.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.NonSwipeableViewPager;
import com.callanex.zee2.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDashbordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private ActivityDashbordBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashbordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashbordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so that inflate returns the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_dashbord, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashbordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabs is checked before viewpager, so if both are missing the exception names tabs.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root handed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDashbordBinding((LinearLayout) rootView, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
