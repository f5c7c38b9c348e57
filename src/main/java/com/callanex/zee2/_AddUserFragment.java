/*
 * An empty Fragment subclass with no views or behavior of its own.
 */
package com.callanex.zee2;

import androidx.fragment.app.Fragment;

 class _AddUserFragment extends Fragment {

   public _AddUserFragment() {
   }
}
