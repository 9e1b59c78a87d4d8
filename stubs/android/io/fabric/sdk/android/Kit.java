// Stand-in for Fabric's crash-reporting SDK (see Fabric.java): the type of what Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
