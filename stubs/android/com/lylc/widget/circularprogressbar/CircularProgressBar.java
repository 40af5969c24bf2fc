/*
 * Stand-in for the circular progress bar library, which no registry serves: a plain ProgressBar.
 */
package com.lylc.widget.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
