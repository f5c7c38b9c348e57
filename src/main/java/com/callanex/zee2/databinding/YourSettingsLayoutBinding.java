/*
 * Binds the your_settings_layout layout, a ConstraintLayout root holding one TextView, to typed
 * fields. inflate loads it detached, optionally adds it to the parent, and passes the root to
 * bind. bind returns a binding only when the TextView is found and otherwise throws
 * NullPointerException naming the id.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class YourSettingsLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private YourSettingsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static YourSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is the platform android.R.id.title, not an app id, so the TextView has to be
      // declared with @android:id/title.
      TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }
      return new YourSettingsLayoutBinding((ConstraintLayout) rootView, title);
    }
    // For this framework id the name resolves to android:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
