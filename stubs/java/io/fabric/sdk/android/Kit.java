// Stand-in for the Fabric SDK (analytics service): a kit passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
