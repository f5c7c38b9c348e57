/*
 * Binds the settings_activity layout, a LinearLayout root with a FrameLayout under R.id.settings,
 * to typed fields. inflate creates the view tree detached, attaches it when asked, and passes it
 * to bind, which throws NullPointerException if the FrameLayout is absent.
 */
package com.callanex.zee2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.callanex.zee2.R;

public final class SettingsActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, since bind refuses to build a binding without it.
   */
  @NonNull
  public final FrameLayout settings;

  private SettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout settings) {
    this.rootView = rootView;
    this.settings = settings;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout settings = ViewBindings.findChildViewById(rootView, R.id.settings);
      if (settings == null) {
        id = R.id.settings;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new SettingsActivityBinding((LinearLayout) rootView, settings);
    }
    // Reached only when settings is absent. The message then ends in
    // "com.callanex.zee2:id/settings".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
