package com.app.config;

/**
 * Latest controller status, as the status broadcast reports it: driver version (-1 when the
 * driver is not running), M3, X9 and phone pad (1 connected, -1 not) and a generic gamepad
 * ("Gamepad" or "").
 */
public class ControllerState {
	/**
	 * The start value 0 is neither the connected state (1) nor the not-connected state (-1).
	 */
	public static int driverState = 0;
	public static int m3State = 0;
	public static int x9State = 0;
	public static int phState = 0;
	public static String deviceState = "";
}
