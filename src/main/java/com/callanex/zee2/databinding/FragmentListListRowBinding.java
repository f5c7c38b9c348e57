/*
 * Binds the thirteen required views of the fragment_list_list_row layout, a row built from nested
 * LinearLayouts that hold TextViews and ShapeableImageViews. An instance is made only by bind,
 * reached directly or through either inflate method, and only once every view has been found by ID
 * in a fixed order. Otherwise bind throws with the name of the first missing ID. The fields are
 * final, so a binding keeps pointing at the views of the one row it was made for.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentListListRowBinding {
  /**
   * The row's root LinearLayout, exposed through getRoot; bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView engine1;

  @NonNull
  public final ShapeableImageView engine2;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView last;

  @NonNull
  public final LinearLayout llistlastline;

  @NonNull
  public final LinearLayout llistline;

  @NonNull
  public final LinearLayout llistline2;

  @NonNull
  public final LinearLayout llistline3;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView tvlistlastline;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentListListRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView engine1, @NonNull ShapeableImageView engine2,
      @NonNull TextView info, @NonNull TextView last, @NonNull LinearLayout llistlastline,
      @NonNull LinearLayout llistline, @NonNull LinearLayout llistline2,
      @NonNull LinearLayout llistline3, @NonNull TextView name,
      @NonNull ShapeableImageView profileImage, @NonNull TextView state,
      @NonNull TextView tvlistlastline) {
    this.rootView = rootView;
    this.divider = divider;
    this.engine1 = engine1;
    this.engine2 = engine2;
    this.info = info;
    this.last = last;
    this.llistlastline = llistlastline;
    this.llistline = llistline;
    this.llistline2 = llistline2;
    this.llistline3 = llistline3;
    this.name = name;
    this.profileImage = profileImage;
    this.state = state;
    this.tvlistlastline = tvlistlastline;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which leaves the row with no layout parameters from any container.
   */
  @NonNull
  public static FragmentListListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate hands back the row itself. Passing a list container
    // as parent with attachToParent false gives the row that container's layout parameters without
    // adding it, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_list_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListListRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id still set to the failing ID, skipping every later
    // lookup.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.engine1;
      // Each result is cast to the declared variable type, so a view of another class under this
      // ID fails with a ClassCastException rather than counting as missing.
      ShapeableImageView engine1 = ViewBindings.findChildViewById(rootView, id);
      if (engine1 == null) {
        break missingId;
      }

      id = R.id.engine2;
      ShapeableImageView engine2 = ViewBindings.findChildViewById(rootView, id);
      if (engine2 == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.last;
      TextView last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.llistlastline;
      LinearLayout llistlastline = ViewBindings.findChildViewById(rootView, id);
      if (llistlastline == null) {
        break missingId;
      }

      id = R.id.llistline;
      LinearLayout llistline = ViewBindings.findChildViewById(rootView, id);
      if (llistline == null) {
        break missingId;
      }

      id = R.id.llistline2;
      LinearLayout llistline2 = ViewBindings.findChildViewById(rootView, id);
      if (llistline2 == null) {
        break missingId;
      }

      id = R.id.llistline3;
      LinearLayout llistline3 = ViewBindings.findChildViewById(rootView, id);
      if (llistline3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvlistlastline;
      TextView tvlistlastline = ViewBindings.findChildViewById(rootView, id);
      if (tvlistlastline == null) {
        break missingId;
      }

      return new FragmentListListRowBinding((LinearLayout) rootView, divider, engine1, engine2,
          info, last, llistlastline, llistline, llistline2, llistline3, name, profileImage, state,
          tvlistlastline);
    }
    // Reports only the earliest missing ID in lookup order, after turning the number into its
    // resource name; for example, info is named when both info and state are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
