// Stand-in for the ad service's banner view, which is not served here: it takes up no space and
// loads no ad. Only the members that EmojiActivity calls are here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing, whereas the library fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
