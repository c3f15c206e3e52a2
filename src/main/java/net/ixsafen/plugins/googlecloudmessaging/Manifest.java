/*
 * Holds the C2D_MESSAGE permission name as a constant for this plugin package.
 */
package net.ixsafen.plugins.googlecloudmessaging;

public final class Manifest {
    public static final class permission {

		public static final String C2D_MESSAGE = "com.garrirel.storms.permission.C2D_MESSAGE";
	}
}
