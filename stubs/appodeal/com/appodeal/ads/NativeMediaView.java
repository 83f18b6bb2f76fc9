/* Appodeal stand-in: a media view that plays nothing. */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeMediaView extends View {

    public NativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
