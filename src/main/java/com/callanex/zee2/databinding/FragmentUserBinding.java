/*
 * Resolves the eighteen required views of the fragment_user layout and keeps them in final fields.
 * They include date buttons, image buttons, a GraphCustomView, a pull-to-refresh container, a
 * RecyclerView and several TextViews. Either inflate method inflates the layout and passes its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind checks the views
 * one by one in a fixed order and constructs the binding only when all are present; otherwise it
 * throws, naming the first ID it missed.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.GraphCustomView;
import com.callanex.zee2.R;

public final class FragmentUserBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout and fails with
   * a ClassCastException otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDate;

  @NonNull
  public final ImageButton btDateImg;

  @NonNull
  public final ImageButton btDateNext;

  @NonNull
  public final ImageButton btDatePrev;

  @NonNull
  public final ImageButton btDelete;

  @NonNull
  public final ImageButton btExtend;

  /**
   * Of the app's own type GraphCustomView; a view under cvGraph that is this class or a subclass
   * satisfies the lookup.
   */
  @NonNull
  public final GraphCustomView cvGraph;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageButton filler;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView ress;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvEngineHidden;

  @NonNull
  public final TextView tvNumberHidden;

  @NonNull
  public final TextView tvPrintNameHidden;

  @NonNull
  public final TextView tvStateHidden;

  @NonNull
  public final TextView tvUsernameHidden;

  @NonNull
  public final TextView userstat;

  /**
   * Reached only from bind, so each argument has already been found and is stored without further
   * checks.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull Button btDate,
      @NonNull ImageButton btDateImg, @NonNull ImageButton btDateNext,
      @NonNull ImageButton btDatePrev, @NonNull ImageButton btDelete,
      @NonNull ImageButton btExtend, @NonNull GraphCustomView cvGraph, @NonNull View divider3,
      @NonNull ImageButton filler, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView ress, @NonNull TextView textView2, @NonNull TextView tvEngineHidden,
      @NonNull TextView tvNumberHidden, @NonNull TextView tvPrintNameHidden,
      @NonNull TextView tvStateHidden, @NonNull TextView tvUsernameHidden,
      @NonNull TextView userstat) {
    this.rootView = rootView;
    this.btDate = btDate;
    this.btDateImg = btDateImg;
    this.btDateNext = btDateNext;
    this.btDatePrev = btDatePrev;
    this.btDelete = btDelete;
    this.btExtend = btExtend;
    this.cvGraph = cvGraph;
    this.divider3 = divider3;
    this.filler = filler;
    this.pullToRefresh = pullToRefresh;
    this.ress = ress;
    this.textView2 = textView2;
    this.tvEngineHidden = tvEngineHidden;
    this.tvNumberHidden = tvNumberHidden;
    this.tvPrintNameHidden = tvPrintNameHidden;
    this.tvStateHidden = tvStateHidden;
    this.tvUsernameHidden = tvUsernameHidden;
    this.userstat = userstat;
  }

  /**
   * Same object that bind received, the view to return from the fragment's view creation.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout's root rather than the parent.
    // The parent only supplies layout parameters, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the last ID tried is still set when a lookup breaks
    // out.
    int id;
    // The order of the lookups below decides which ID is reported when several views are missing.
    missingId: {
      id = R.id.btDate;
      Button btDate = ViewBindings.findChildViewById(rootView, id);
      if (btDate == null) {
        break missingId;
      }

      id = R.id.btDateImg;
      ImageButton btDateImg = ViewBindings.findChildViewById(rootView, id);
      if (btDateImg == null) {
        break missingId;
      }

      id = R.id.btDateNext;
      ImageButton btDateNext = ViewBindings.findChildViewById(rootView, id);
      if (btDateNext == null) {
        break missingId;
      }

      id = R.id.btDatePrev;
      ImageButton btDatePrev = ViewBindings.findChildViewById(rootView, id);
      if (btDatePrev == null) {
        break missingId;
      }

      id = R.id.btDelete;
      ImageButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btExtend;
      ImageButton btExtend = ViewBindings.findChildViewById(rootView, id);
      if (btExtend == null) {
        break missingId;
      }

      id = R.id.cvGraph;
      // A view of any class other than GraphCustomView under this ID throws a ClassCastException
      // here, instead of taking the break to the error path.
      GraphCustomView cvGraph = ViewBindings.findChildViewById(rootView, id);
      if (cvGraph == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.filler;
      ImageButton filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ress;
      RecyclerView ress = ViewBindings.findChildViewById(rootView, id);
      if (ress == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvEngineHidden;
      TextView tvEngineHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineHidden == null) {
        break missingId;
      }

      id = R.id.tvNumberHidden;
      TextView tvNumberHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHidden == null) {
        break missingId;
      }

      id = R.id.tvPrintNameHidden;
      TextView tvPrintNameHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNameHidden == null) {
        break missingId;
      }

      id = R.id.tvStateHidden;
      TextView tvStateHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvStateHidden == null) {
        break missingId;
      }

      id = R.id.tvUsernameHidden;
      TextView tvUsernameHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameHidden == null) {
        break missingId;
      }

      id = R.id.userstat;
      TextView userstat = ViewBindings.findChildViewById(rootView, id);
      if (userstat == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view; the root cast happens here.
      return new FragmentUserBinding((LinearLayout) rootView, btDate, btDateImg, btDateNext,
          btDatePrev, btDelete, btExtend, cvGraph, divider3, filler, pullToRefresh, ress, textView2,
          tvEngineHidden, tvNumberHidden, tvPrintNameHidden, tvStateHidden, tvUsernameHidden,
          userstat);
    }
    // With btDelete and userstat both missing, only btDelete is named, since checking stopped at
    // it. getResourceName turns the numeric ID into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
