// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    private MediaContent mMediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here; the SDK's view also renders it.
     */
    public void setMediaContent(MediaContent mediaContent) {
        mMediaContent = mediaContent;
    }

    public MediaContent getMediaContent() {
        return mMediaContent;
    }
}
