// Stand-in for the noober BackgroundLibrary (com.noober.background, not served): BLView as a plain View.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class BLView extends View {
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
