/*
 * Binds the about_informations layout: a LinearLayout root holding a progress bar and ten text
 * views, each looked up by id. inflate builds the view tree and passes it to bind. bind checks
 * every required child in a fixed order and builds the binding only when all of them are found;
 * the first absent child stops the search and raises an exception naming it. The resulting object
 * exposes the views as final public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class AboutInformationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this field holds the root LinearLayout itself, the same object as rootView,
   * not a child found by id.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ProgressBar pBarAbout;

  @NonNull
  public final TextView tcCopyr;

  @NonNull
  public final TextView tvAppEmail;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppReview1;

  @NonNull
  public final TextView tvAppReview2;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvFAQ1;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvVer;

  private AboutInformationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameLayout, @NonNull ProgressBar pBarAbout, @NonNull TextView tcCopyr,
      @NonNull TextView tvAppEmail, @NonNull TextView tvAppName, @NonNull TextView tvAppReview1,
      @NonNull TextView tvAppReview2, @NonNull TextView tvComments,
      @NonNull TextView tvCustomerEmail, @NonNull TextView tvFAQ1, @NonNull TextView tvTerms,
      @NonNull TextView tvVer) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.pBarAbout = pBarAbout;
    this.tcCopyr = tcCopyr;
    this.tvAppEmail = tvAppEmail;
    this.tvAppName = tvAppName;
    this.tvAppReview1 = tvAppReview1;
    this.tvAppReview2 = tvAppReview2;
    this.tvComments = tvComments;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvFAQ1 = tvFAQ1;
    this.tvTerms = tvTerms;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_informations, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutInformationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast once and passed as the frameLayout argument, so it needs no id lookup of
      // its own.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Lookups run from pBarAbout to tvVer. If tvAppName is absent, for example, the first three
      // views are found, id is left as R.id.tvAppName and the message names it even if later views
      // are also absent.
      id = R.id.pBarAbout;
      ProgressBar pBarAbout = ViewBindings.findChildViewById(rootView, id);
      if (pBarAbout == null) {
        break missingId;
      }

      id = R.id.tcCopyr;
      TextView tcCopyr = ViewBindings.findChildViewById(rootView, id);
      if (tcCopyr == null) {
        break missingId;
      }

      id = R.id.tvAppEmail;
      TextView tvAppEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAppEmail == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppReview1;
      TextView tvAppReview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppReview1 == null) {
        break missingId;
      }

      id = R.id.tvAppReview2;
      TextView tvAppReview2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppReview2 == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvCustomerEmail;
      TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tvFAQ1;
      TextView tvFAQ1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ1 == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvVer;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // All eleven children were found by this point, so every argument is non-null, matching the
      // @NonNull fields.
      return new AboutInformationsBinding((LinearLayout) rootView, linearLayout, pBarAbout,
          tcCopyr, tvAppEmail, tvAppName, tvAppReview1, tvAppReview2, tvComments, tvCustomerEmail,
          tvFAQ1, tvTerms, tvVer);
    }
    // Reached only through a break, so id holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
