/*
 * Wraps the fragment_add layout: three buttons, three FrameLayouts and a TextView under a
 * FrameLayout root. Both inflate overloads end in bind. bind finds the seven views in a fixed
 * order and throws on the first one that is missing, so every field of a returned instance is set.
 * The parent overload takes a container for layout parameters and adds the root to it only when
 * attachToParent is true.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

/**
 * Private constructor and final fields: an instance exists only after a successful bind, and its
 * references stay fixed.
 */
public final class FragmentAddBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btFAddNumber;

  @NonNull
  public final Button btFBuyCredits;

  @NonNull
  public final Button btFBuyCreditsPayPal;

  /**
   * The root and these three containers are all FrameLayouts. bind tells them apart only by id.
   */
  @NonNull
  public final FrameLayout ggAddNumber;

  @NonNull
  public final FrameLayout ggBuyCredits;

  @NonNull
  public final FrameLayout ggBuyCreditsPayPal;

  @NonNull
  public final TextView ggCreditsLeft;

  /**
   * Called only by bind, with every argument already checked non-null.
   */
  private FragmentAddBinding(@NonNull FrameLayout rootView, @NonNull Button btFAddNumber,
      @NonNull Button btFBuyCredits, @NonNull Button btFBuyCreditsPayPal,
      @NonNull FrameLayout ggAddNumber, @NonNull FrameLayout ggBuyCredits,
      @NonNull FrameLayout ggBuyCreditsPayPal, @NonNull TextView ggCreditsLeft) {
    this.rootView = rootView;
    this.btFAddNumber = btFAddNumber;
    this.btFBuyCredits = btFBuyCredits;
    this.btFBuyCreditsPayPal = btFBuyCreditsPayPal;
    this.ggAddNumber = ggAddNumber;
    this.ggBuyCredits = ggBuyCredits;
    this.ggBuyCreditsPayPal = ggBuyCreditsPayPal;
    this.ggCreditsLeft = ggCreditsLeft;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container is involved and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the new root and can be
    // passed straight to bind.
    View root = inflater.inflate(R.layout.fragment_add, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps to the error code below with id still naming the failed lookup.
    missingId: {
      // Checked first; if btFAddNumber and ggCreditsLeft are both absent, the message names
      // btFAddNumber.
      id = R.id.btFAddNumber;
      Button btFAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btFAddNumber == null) {
        break missingId;
      }

      id = R.id.btFBuyCredits;
      Button btFBuyCredits = ViewBindings.findChildViewById(rootView, id);
      if (btFBuyCredits == null) {
        break missingId;
      }

      id = R.id.btFBuyCreditsPayPal;
      Button btFBuyCreditsPayPal = ViewBindings.findChildViewById(rootView, id);
      if (btFBuyCreditsPayPal == null) {
        break missingId;
      }

      id = R.id.ggAddNumber;
      FrameLayout ggAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (ggAddNumber == null) {
        break missingId;
      }

      id = R.id.ggBuyCredits;
      FrameLayout ggBuyCredits = ViewBindings.findChildViewById(rootView, id);
      if (ggBuyCredits == null) {
        break missingId;
      }

      id = R.id.ggBuyCreditsPayPal;
      FrameLayout ggBuyCreditsPayPal = ViewBindings.findChildViewById(rootView, id);
      if (ggBuyCreditsPayPal == null) {
        break missingId;
      }

      id = R.id.ggCreditsLeft;
      TextView ggCreditsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ggCreditsLeft == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException unless
      // the given root is a FrameLayout.
      return new FragmentAddBinding((FrameLayout) rootView, btFAddNumber, btFBuyCredits,
          btFBuyCreditsPayPal, ggAddNumber, ggBuyCredits, ggBuyCreditsPayPal, ggCreditsLeft);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
