// Stand-in for Crashlytics, which the registry does not serve. A crash-reporting service is not
// rebuilt: the kit the app hands to Fabric.with, reporting nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
