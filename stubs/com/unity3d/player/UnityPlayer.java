// Stand-in for the Unity player, which no registry serves: what the game would receive is printed.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		System.out.println(gameObject + "." + methodName + " " + message);
	}
}
