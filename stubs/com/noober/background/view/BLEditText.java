// Stand-in for the noober BackgroundLibrary (com.noober.background, not served): BLEditText as a plain AppCompatEditText.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
