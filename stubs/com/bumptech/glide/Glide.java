// Stand-in for Glide (com.bumptech.glide): with(context).load(url).into(view) fetches the bytes off the main
// thread, decodes them and sets the picture on the main looper; a failed load leaves the view as it was
// and tells the listener.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
