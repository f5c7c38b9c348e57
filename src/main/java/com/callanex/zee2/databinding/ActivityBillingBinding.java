/*
 * Wraps the activity_billing layout so that its twenty child views can be reached as typed fields
 * instead of repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an inflated tree to bind. Both paths end in bind, which finds each view
 * by id, checks that it exists and then builds the single immutable instance. The object holds
 * nothing beyond these references, and getRoot returns the top ConstraintLayout for the caller to
 * show.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so the references never change after binding.
 */
public final class ActivityBillingBinding {
  /**
   * Kept private and reached only through getRoot. Its type must match the layout's top element,
   * because bind casts the given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twenty public fields (five images, four linear layouts and eleven texts) each hold the
   * child whose id has the same name in the layout.
   */
  @NonNull
  public final ImageView ivBuyCoin;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivUnlockCrown;

  @NonNull
  public final ImageView ivUnlockNecklace;

  @NonNull
  public final ImageView ivUnlockRing;

  @NonNull
  public final LinearLayout llBuyCoin;

  @NonNull
  public final LinearLayout llUnlockCrown;

  @NonNull
  public final LinearLayout llUnlockNecklace;

  @NonNull
  public final LinearLayout llUnlockRing;

  @NonNull
  public final TextView tvBuyCoin;

  @NonNull
  public final TextView tvConsumable;

  @NonNull
  public final TextView tvCrownBought;

  @NonNull
  public final TextView tvNecklaceBought;

  @NonNull
  public final TextView tvNonConsumable;

  @NonNull
  public final TextView tvRingBought;

  @NonNull
  public final TextView tvTotalCoins;

  @NonNull
  public final TextView tvTotalCoinsNum;

  @NonNull
  public final TextView tvUnlockCrown;

  @NonNull
  public final TextView tvUnlockNecklace;

  @NonNull
  public final TextView tvUnlockRing;

  /**
   * Private, so it runs only after bind has found every view. The arguments are stored as given,
   * with no checks of their own.
   */
  private ActivityBillingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBuyCoin,
      @NonNull ImageView ivCoins, @NonNull ImageView ivUnlockCrown,
      @NonNull ImageView ivUnlockNecklace, @NonNull ImageView ivUnlockRing,
      @NonNull LinearLayout llBuyCoin, @NonNull LinearLayout llUnlockCrown,
      @NonNull LinearLayout llUnlockNecklace, @NonNull LinearLayout llUnlockRing,
      @NonNull TextView tvBuyCoin, @NonNull TextView tvConsumable, @NonNull TextView tvCrownBought,
      @NonNull TextView tvNecklaceBought, @NonNull TextView tvNonConsumable,
      @NonNull TextView tvRingBought, @NonNull TextView tvTotalCoins,
      @NonNull TextView tvTotalCoinsNum, @NonNull TextView tvUnlockCrown,
      @NonNull TextView tvUnlockNecklace, @NonNull TextView tvUnlockRing) {
    this.rootView = rootView;
    this.ivBuyCoin = ivBuyCoin;
    this.ivCoins = ivCoins;
    this.ivUnlockCrown = ivUnlockCrown;
    this.ivUnlockNecklace = ivUnlockNecklace;
    this.ivUnlockRing = ivUnlockRing;
    this.llBuyCoin = llBuyCoin;
    this.llUnlockCrown = llUnlockCrown;
    this.llUnlockNecklace = llUnlockNecklace;
    this.llUnlockRing = llUnlockRing;
    this.tvBuyCoin = tvBuyCoin;
    this.tvConsumable = tvConsumable;
    this.tvCrownBought = tvCrownBought;
    this.tvNecklaceBought = tvNecklaceBought;
    this.tvNonConsumable = tvNonConsumable;
    this.tvRingBought = tvRingBought;
    this.tvTotalCoins = tvTotalCoins;
    this.tvTotalCoinsNum = tvTotalCoinsNum;
    this.tvUnlockCrown = tvUnlockCrown;
    this.tvUnlockNecklace = tvUnlockNecklace;
    this.tvUnlockRing = tvUnlockRing;
  }

  /**
   * Returns the same ConstraintLayout object that was passed to bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a window or
   * container itself.
   */
  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent, when given, only supplies layout
    // parameters for the root. Attaching is done by hand below, so that bind receives the new root
    // rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labeled block: a missing view breaks out to the error code after it and skips the remaining
    // lookups. The successful path returns from inside the block.
    missingId: {
      // Views are looked up in a fixed order, and only the first missing one is reported. For
      // example, if both ivCoins and tvUnlockRing are absent, the message names ivCoins alone.
      id = R.id.ivBuyCoin;
      ImageView ivBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCoin == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ivUnlockCrown;
      ImageView ivUnlockCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockCrown == null) {
        break missingId;
      }

      id = R.id.ivUnlockNecklace;
      ImageView ivUnlockNecklace = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockNecklace == null) {
        break missingId;
      }

      id = R.id.ivUnlockRing;
      ImageView ivUnlockRing = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockRing == null) {
        break missingId;
      }

      id = R.id.llBuyCoin;
      LinearLayout llBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCoin == null) {
        break missingId;
      }

      id = R.id.llUnlockCrown;
      LinearLayout llUnlockCrown = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockCrown == null) {
        break missingId;
      }

      id = R.id.llUnlockNecklace;
      LinearLayout llUnlockNecklace = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockNecklace == null) {
        break missingId;
      }

      id = R.id.llUnlockRing;
      LinearLayout llUnlockRing = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockRing == null) {
        break missingId;
      }

      id = R.id.tvBuyCoin;
      TextView tvBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoin == null) {
        break missingId;
      }

      id = R.id.tvConsumable;
      TextView tvConsumable = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumable == null) {
        break missingId;
      }

      id = R.id.tvCrownBought;
      TextView tvCrownBought = ViewBindings.findChildViewById(rootView, id);
      if (tvCrownBought == null) {
        break missingId;
      }

      id = R.id.tvNecklaceBought;
      TextView tvNecklaceBought = ViewBindings.findChildViewById(rootView, id);
      if (tvNecklaceBought == null) {
        break missingId;
      }

      id = R.id.tvNonConsumable;
      TextView tvNonConsumable = ViewBindings.findChildViewById(rootView, id);
      if (tvNonConsumable == null) {
        break missingId;
      }

      id = R.id.tvRingBought;
      TextView tvRingBought = ViewBindings.findChildViewById(rootView, id);
      if (tvRingBought == null) {
        break missingId;
      }

      id = R.id.tvTotalCoins;
      TextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      id = R.id.tvTotalCoinsNum;
      TextView tvTotalCoinsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoinsNum == null) {
        break missingId;
      }

      id = R.id.tvUnlockCrown;
      TextView tvUnlockCrown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCrown == null) {
        break missingId;
      }

      id = R.id.tvUnlockNecklace;
      TextView tvUnlockNecklace = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockNecklace == null) {
        break missingId;
      }

      id = R.id.tvUnlockRing;
      TextView tvUnlockRing = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockRing == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityBillingBinding((ConstraintLayout) rootView, ivBuyCoin, ivCoins,
          ivUnlockCrown, ivUnlockNecklace, ivUnlockRing, llBuyCoin, llUnlockCrown, llUnlockNecklace,
          llUnlockRing, tvBuyCoin, tvConsumable, tvCrownBought, tvNecklaceBought, tvNonConsumable,
          tvRingBought, tvTotalCoins, tvTotalCoinsNum, tvUnlockCrown, tvUnlockNecklace,
          tvUnlockRing);
    }
    // Turns the numeric id held in id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws here with the fixed
    // prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
