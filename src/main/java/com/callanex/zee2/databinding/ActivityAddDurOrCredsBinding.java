/*
 * Binds the activity_add_dur_or_creds layout, whose root is a ConstraintLayout, to twenty
 * children: seven buttons, seven frame layouts, a divider, two linear layouts, a progress bar and
 * two text views. Buttons and frames are named in matching pairs, such as btAddd1 and frAddd1.
 * inflate creates the view tree and delegates to bind. bind resolves each child by id in one fixed
 * order, and a binding exists only when all twenty are present. A missing child ends the search
 * and throws an exception carrying that child's resource name.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

/**
 * Holds only final references set once in the constructor, so a binding always points at the views
 * of the tree it was created from.
 */
public final class ActivityAddDurOrCredsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddCredits;

  @NonNull
  public final Button btAddd1;

  @NonNull
  public final Button btAddd2;

  @NonNull
  public final Button btAddd3;

  @NonNull
  public final Button btBuyy1;

  @NonNull
  public final Button btBuyy2;

  @NonNull
  public final Button btBuyy3;

  /**
   * divider2 is typed as plain View, so a widget of any class under that id satisfies the lookup.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout frAddCredits;

  @NonNull
  public final FrameLayout frAddd1;

  @NonNull
  public final FrameLayout frAddd2;

  @NonNull
  public final FrameLayout frAddd3;

  @NonNull
  public final FrameLayout frBuyy1;

  @NonNull
  public final FrameLayout frBuyy2;

  @NonNull
  public final FrameLayout frBuyy3;

  @NonNull
  public final LinearLayout gAddDuration;

  @NonNull
  public final LinearLayout ggBuyCredits;

  @NonNull
  public final ProgressBar pBarAddDur;

  @NonNull
  public final TextView tvCreditsLeft0;

  @NonNull
  public final TextView tvFootbc;

  /**
   * Private, so every instance comes through bind after all twenty lookups have succeeded.
   */
  private ActivityAddDurOrCredsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAddCredits, @NonNull Button btAddd1, @NonNull Button btAddd2,
      @NonNull Button btAddd3, @NonNull Button btBuyy1, @NonNull Button btBuyy2,
      @NonNull Button btBuyy3, @NonNull View divider2, @NonNull FrameLayout frAddCredits,
      @NonNull FrameLayout frAddd1, @NonNull FrameLayout frAddd2, @NonNull FrameLayout frAddd3,
      @NonNull FrameLayout frBuyy1, @NonNull FrameLayout frBuyy2, @NonNull FrameLayout frBuyy3,
      @NonNull LinearLayout gAddDuration, @NonNull LinearLayout ggBuyCredits,
      @NonNull ProgressBar pBarAddDur, @NonNull TextView tvCreditsLeft0,
      @NonNull TextView tvFootbc) {
    this.rootView = rootView;
    this.btAddCredits = btAddCredits;
    this.btAddd1 = btAddd1;
    this.btAddd2 = btAddd2;
    this.btAddd3 = btAddd3;
    this.btBuyy1 = btBuyy1;
    this.btBuyy2 = btBuyy2;
    this.btBuyy3 = btBuyy3;
    this.divider2 = divider2;
    this.frAddCredits = frAddCredits;
    this.frAddd1 = frAddd1;
    this.frAddd2 = frAddd2;
    this.frAddd3 = frAddd3;
    this.frBuyy1 = frBuyy1;
    this.frBuyy2 = frBuyy2;
    this.frBuyy3 = frBuyy3;
    this.gAddDuration = gAddDuration;
    this.ggBuyCredits = ggBuyCredits;
    this.pBarAddDur = pBarAddDur;
    this.tvCreditsLeft0 = tvCreditsLeft0;
    this.tvFootbc = tvFootbc;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use the root as a
   * ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDurOrCredsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDurOrCredsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root; with true it would return the
    // parent, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_add_dur_or_creds, parent, false);
    // Attaching is done here by hand after inflation, and parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDurOrCredsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of checks decides which id the error reports: with btAddd3 and tvFootbc both
      // absent, btAddd3 is reported because it is checked fourth and the search stops there.
      id = R.id.btAddCredits;
      Button btAddCredits = ViewBindings.findChildViewById(rootView, id);
      if (btAddCredits == null) {
        break missingId;
      }

      id = R.id.btAddd1;
      Button btAddd1 = ViewBindings.findChildViewById(rootView, id);
      if (btAddd1 == null) {
        break missingId;
      }

      id = R.id.btAddd2;
      Button btAddd2 = ViewBindings.findChildViewById(rootView, id);
      if (btAddd2 == null) {
        break missingId;
      }

      id = R.id.btAddd3;
      Button btAddd3 = ViewBindings.findChildViewById(rootView, id);
      if (btAddd3 == null) {
        break missingId;
      }

      id = R.id.btBuyy1;
      Button btBuyy1 = ViewBindings.findChildViewById(rootView, id);
      if (btBuyy1 == null) {
        break missingId;
      }

      id = R.id.btBuyy2;
      Button btBuyy2 = ViewBindings.findChildViewById(rootView, id);
      if (btBuyy2 == null) {
        break missingId;
      }

      id = R.id.btBuyy3;
      Button btBuyy3 = ViewBindings.findChildViewById(rootView, id);
      if (btBuyy3 == null) {
        break missingId;
      }

      id = R.id.divider2;
      // findChildViewById takes its result type from the assignment, so a view of another class
      // under one of the typed ids fails with a ClassCastException rather than a null; this plain
      // View lookup cannot fail that way.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.frAddCredits;
      FrameLayout frAddCredits = ViewBindings.findChildViewById(rootView, id);
      if (frAddCredits == null) {
        break missingId;
      }

      id = R.id.frAddd1;
      FrameLayout frAddd1 = ViewBindings.findChildViewById(rootView, id);
      if (frAddd1 == null) {
        break missingId;
      }

      id = R.id.frAddd2;
      FrameLayout frAddd2 = ViewBindings.findChildViewById(rootView, id);
      if (frAddd2 == null) {
        break missingId;
      }

      id = R.id.frAddd3;
      FrameLayout frAddd3 = ViewBindings.findChildViewById(rootView, id);
      if (frAddd3 == null) {
        break missingId;
      }

      id = R.id.frBuyy1;
      FrameLayout frBuyy1 = ViewBindings.findChildViewById(rootView, id);
      if (frBuyy1 == null) {
        break missingId;
      }

      id = R.id.frBuyy2;
      FrameLayout frBuyy2 = ViewBindings.findChildViewById(rootView, id);
      if (frBuyy2 == null) {
        break missingId;
      }

      id = R.id.frBuyy3;
      FrameLayout frBuyy3 = ViewBindings.findChildViewById(rootView, id);
      if (frBuyy3 == null) {
        break missingId;
      }

      id = R.id.gAddDuration;
      LinearLayout gAddDuration = ViewBindings.findChildViewById(rootView, id);
      if (gAddDuration == null) {
        break missingId;
      }

      id = R.id.ggBuyCredits;
      LinearLayout ggBuyCredits = ViewBindings.findChildViewById(rootView, id);
      if (ggBuyCredits == null) {
        break missingId;
      }

      id = R.id.pBarAddDur;
      ProgressBar pBarAddDur = ViewBindings.findChildViewById(rootView, id);
      if (pBarAddDur == null) {
        break missingId;
      }

      id = R.id.tvCreditsLeft0;
      TextView tvCreditsLeft0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsLeft0 == null) {
        break missingId;
      }

      id = R.id.tvFootbc;
      TextView tvFootbc = ViewBindings.findChildViewById(rootView, id);
      if (tvFootbc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type fails here
      // only after all children were found.
      return new ActivityAddDurOrCredsBinding((ConstraintLayout) rootView, btAddCredits, btAddd1,
          btAddd2, btAddd3, btBuyy1, btBuyy2, btBuyy3, divider2, frAddCredits, frAddd1, frAddd2,
          frAddd3, frBuyy1, frBuyy2, frBuyy3, gAddDuration, ggBuyCredits, pBarAddDur,
          tvCreditsLeft0, tvFootbc);
    }
    // id keeps the last value assigned before the break, so a missing frBuyy2 gives a message
    // ending in the form package:id/frBuyy2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
