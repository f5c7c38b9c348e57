/*
 * Wraps the custom_layout layout: a CountryCodePicker, two EditTexts and two RadioButtons under a
 * LinearLayout root. inflate creates the tree, and bind looks up the five views by id. bind either
 * returns a complete instance or throws a NullPointerException naming the first view it could not
 * find.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class CustomLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccpG;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final EditText editTextTextPersonPhone;

  @NonNull
  public final RadioButton rbGTG;

  @NonNull
  public final RadioButton rbGWA;

  private CustomLayoutBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccpG,
      @NonNull EditText editTextTextPersonName, @NonNull EditText editTextTextPersonPhone,
      @NonNull RadioButton rbGTG, @NonNull RadioButton rbGWA) {
    this.rootView = rootView;
    this.ccpG = ccpG;
    this.editTextTextPersonName = editTextTextPersonName;
    this.editTextTextPersonPhone = editTextTextPersonPhone;
    this.rbGTG = rbGTG;
    this.rbGWA = rbGWA;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout parameters are not resolved against any container.
   * The caller attaches getRoot() where it needs it.
   */
  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the inflated root itself, not
    // the parent.
    View root = inflater.inflate(R.layout.custom_layout, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so that after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order. If ccpG and rbGWA are both absent, only ccpG is reported.
      id = R.id.ccpG;
      CountryCodePicker ccpG = ViewBindings.findChildViewById(rootView, id);
      if (ccpG == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      EditText editTextTextPersonName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonPhone;
      EditText editTextTextPersonPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonPhone == null) {
        break missingId;
      }

      id = R.id.rbGTG;
      RadioButton rbGTG = ViewBindings.findChildViewById(rootView, id);
      if (rbGTG == null) {
        break missingId;
      }

      id = R.id.rbGWA;
      RadioButton rbGWA = ViewBindings.findChildViewById(rootView, id);
      if (rbGWA == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a tree whose root is another type fails this cast.
      return new CustomLayoutBinding((LinearLayout) rootView, ccpG, editTextTextPersonName,
          editTextTextPersonPhone, rbGTG, rbGWA);
    }
    // The numeric id is turned into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
