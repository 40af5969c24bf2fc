/*
 * Lets a BaseActivity receive its API service from the application graph.
 */
package com.app.temp.component;

import com.app.temp.activity.BaseActivity;

public interface AppComponent {
    void inject(BaseActivity activity);
}
