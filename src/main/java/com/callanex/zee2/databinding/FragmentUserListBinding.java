/*
 * Gives typed access to the views of the fragment_user_list layout, a LinearLayout root holding a
 * SwipeRefreshLayout and a RecyclerView. inflate loads the layout detached, adds it to the parent
 * only when asked, and hands the root to bind. bind looks up each child by id and builds the
 * binding only when both are found; otherwise it throws NullPointerException naming the missing
 * resource.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class FragmentUserListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView ress;

  private FragmentUserListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView ress) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.ress = ress;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so parent only supplies layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, R.id.pullToRefresh);
      if (pullToRefresh == null) {
        id = R.id.pullToRefresh;
        break missingId;
      }
      RecyclerView ress = ViewBindings.findChildViewById(rootView, R.id.ress);
      if (ress == null) {
        id = R.id.ress;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new FragmentUserListBinding((LinearLayout) rootView, pullToRefresh, ress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
