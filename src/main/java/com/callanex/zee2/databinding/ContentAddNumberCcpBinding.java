/*
 * Wraps the content_add_number_ccp layout, which holds a button, a CountryCodePicker, two
 * EditTexts and two RadioButtons under a ConstraintLayout root. The inflate overloads create the
 * view tree and pass it to bind. bind fetches the six views in declaration order and either builds
 * an instance holding all of them or throws naming the first absent id. The binding only stores
 * references; reading input or handling the button is left to whoever holds it.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * One instance per inflated tree. Its fields are final, so binding a new tree means calling bind
 * or inflate again.
 */
public final class ContentAddNumberCcpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAddNumber0;

  @NonNull
  public final CountryCodePicker ccp0;

  @NonNull
  public final EditText editTextTextPersonName0;

  @NonNull
  public final EditText editTextTextPersonPhone0;

  @NonNull
  public final RadioButton rbTG0;

  @NonNull
  public final RadioButton rbWA0;

  /**
   * Private: it is reached only from bind, after every argument has been checked non-null.
   */
  private ContentAddNumberCcpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bAddNumber0, @NonNull CountryCodePicker ccp0,
      @NonNull EditText editTextTextPersonName0, @NonNull EditText editTextTextPersonPhone0,
      @NonNull RadioButton rbTG0, @NonNull RadioButton rbWA0) {
    this.rootView = rootView;
    this.bAddNumber0 = bAddNumber0;
    this.ccp0 = ccp0;
    this.editTextTextPersonName0 = editTextTextPersonName0;
    this.editTextTextPersonPhone0 = editTextTextPersonPhone0;
    this.rbTG0 = rbTG0;
    this.rbWA0 = rbWA0;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddNumberCcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddNumberCcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the new root. attachToParent is
    // honoured by hand below.
    View root = inflater.inflate(R.layout.content_add_number_ccp, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddNumberCcpBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block, skipping the later views.
    missingId: {
      // If bAddNumber0 is found but ccp0 is not, id still holds R.id.ccp0 when the block is left,
      // and that name goes into the message.
      id = R.id.bAddNumber0;
      Button bAddNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (bAddNumber0 == null) {
        break missingId;
      }

      id = R.id.ccp0;
      CountryCodePicker ccp0 = ViewBindings.findChildViewById(rootView, id);
      if (ccp0 == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName0;
      EditText editTextTextPersonName0 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName0 == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonPhone0;
      EditText editTextTextPersonPhone0 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonPhone0 == null) {
        break missingId;
      }

      id = R.id.rbTG0;
      RadioButton rbTG0 = ViewBindings.findChildViewById(rootView, id);
      if (rbTG0 == null) {
        break missingId;
      }

      id = R.id.rbWA0;
      RadioButton rbWA0 = ViewBindings.findChildViewById(rootView, id);
      if (rbWA0 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root of the given tree is
      // another type.
      return new ContentAddNumberCcpBinding((ConstraintLayout) rootView, bAddNumber0, ccp0,
          editTextTextPersonName0, editTextTextPersonPhone0, rbTG0, rbWA0);
    }
    // Error path, reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
