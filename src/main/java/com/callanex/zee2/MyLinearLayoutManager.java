/*
 * Lays out a RecyclerView as a vertical, top-to-bottom list and reports that predictive item
 * animations are not supported.
 */
package com.callanex.zee2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
