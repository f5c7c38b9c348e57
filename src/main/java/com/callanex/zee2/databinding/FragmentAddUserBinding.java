/*
 * Gives typed references to the views of the fragment_add_user layout, so callers do not search
 * the view tree themselves. Both inflate methods end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind resolves the fourteen required children by ID in a fixed
 * order and builds the instance only when every one is found. Otherwise it throws, naming the
 * first ID that was missing. All fields are final and are set once in the private constructor.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class FragmentAddUserBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot. bind casts the given root to
   * LinearLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout addUserpullToRefresh;

  @NonNull
  public final ImageButton btAddNumber;

  @NonNull
  public final ImageButton buyCredits;

  @NonNull
  public final EditText duration;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioTG;

  @NonNull
  public final RadioButton radioWA;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvCredits;

  /**
   * Private, so an instance can only come from bind after all lookups have succeeded; the
   * arguments are stored without further checks.
   */
  private FragmentAddUserBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout addUserpullToRefresh, @NonNull ImageButton btAddNumber,
      @NonNull ImageButton buyCredits, @NonNull EditText duration, @NonNull EditText name,
      @NonNull EditText phone, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioTG,
      @NonNull RadioButton radioWA, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView tvCredits) {
    this.rootView = rootView;
    this.addUserpullToRefresh = addUserpullToRefresh;
    this.btAddNumber = btAddNumber;
    this.buyCredits = buyCredits;
    this.duration = duration;
    this.name = name;
    this.phone = phone;
    this.radioGroup = radioGroup;
    this.radioTG = radioTG;
    this.radioWA = radioWA;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.tvCredits = tvCredits;
  }

  /**
   * Returns the same view object that was passed to bind, which is the one to hand back from a
   * fragment's view creation or add to a container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent; the parent only supplies layout parameters, and attaching is done by hand
    // below. With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump straight to the error path, with id still
   * holding the ID that was not found.
   */
  @NonNull
  public static FragmentAddUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addUserpullToRefresh;
      // findChildViewById searches the views under rootView and yields null when none carries this
      // ID. Each result is cast to the type of its variable, so a view of the wrong class under
      // this ID fails with a ClassCastException.
      SwipeRefreshLayout addUserpullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (addUserpullToRefresh == null) {
        break missingId;
      }

      id = R.id.btAddNumber;
      ImageButton btAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btAddNumber == null) {
        break missingId;
      }

      id = R.id.buyCredits;
      ImageButton buyCredits = ViewBindings.findChildViewById(rootView, id);
      if (buyCredits == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioTG;
      RadioButton radioTG = ViewBindings.findChildViewById(rootView, id);
      if (radioTG == null) {
        break missingId;
      }

      id = R.id.radioWA;
      RadioButton radioWA = ViewBindings.findChildViewById(rootView, id);
      if (radioWA == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view.
      return new FragmentAddUserBinding((LinearLayout) rootView, addUserpullToRefresh, btAddNumber,
          buyCredits, duration, name, phone, radioGroup, radioTG, radioWA, textView3, textView4,
          textView5, textView7, tvCredits);
    }
    // Because the checks stop at the first null, only the earliest missing ID in the order above
    // is reported: with both phone and tvCredits absent, the message names phone. getResourceName
    // turns the numeric ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
