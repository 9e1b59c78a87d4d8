// Stand-in for Fabric's crash-reporting SDK, which the registry does not serve. A crash-reporting
// service is not rebuilt: this takes the kits the app starts and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
