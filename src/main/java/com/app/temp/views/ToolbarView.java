/*
 * Custom toolbar that inflates its layout into itself and reads a showMenu attribute from XML to
 * decide whether the menu button is visible or gone. setTitle changes the title. The menu button
 * is exposed through getImgMenu, since no click handling is attached here.
 */
package com.app.temp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;

public class ToolbarView extends LinearLayout {

    TextView titleView;
    ImageView menuButton;

    boolean showMenu;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, com.app.temp.R.styleable.ToolbarView, 0, 0);

        try {
            // The menu shows when showMenu is unset.
            showMenu = a.getBoolean(com.app.temp.R.styleable.ToolbarView_showMenu, true);
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            a.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this);
        titleView = findViewById(R.id.tv_title);
        menuButton = (ImageButton) findViewById(R.id.img_menu);
        if (showMenu) {
            menuButton.setVisibility(VISIBLE);
        } else{
            menuButton.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        // A null or empty title leaves the current text unchanged instead of clearing it.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public ImageView getImgMenu(){
        return menuButton;
    }
}
