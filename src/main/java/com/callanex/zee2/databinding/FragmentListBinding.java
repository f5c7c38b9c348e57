/*
 * Holds typed references to the six required views of the fragment_list layout, among them a
 * floating add button, a progress bar, a pull-to-refresh container and a RecyclerView. Both
 * inflate overloads delegate to bind. bind resolves each child by ID in order and either builds
 * the binding or throws, naming the first ID it could not find.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentListBinding {
  /**
   * Private root, returned by getRoot; the cast in bind requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btAdd;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView x;

  private FragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btAdd, @NonNull ProgressBar pBar,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSubs, @NonNull TextView x) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.pBar = pBar;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.tvSubs = tvSubs;
    this.x = x;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is this layout's root. The parent, when given, only
    // shapes its layout parameters, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the shared error path, with id left at the ID that
    // failed.
    missingId: {
      id = R.id.btAdd;
      FloatingActionButton btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // The field is called recyclerView, but the layout ID it reads is recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.x;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      return new FragmentListBinding((LinearLayout) rootView, btAdd, pBar, pullToRefresh,
          recyclerView, tvSubs, x);
    }
    // Only the first missing ID in lookup order is reported: if both pBar and tvSubs were absent,
    // pBar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
