package bd.ashrafulsbmc.doctorsoftware;

/**
 * The device id, saved with each visit, in a static field; it is null until something assigns it.
 */
public class DeviceIdHolder{
	public static String deviceId;
}
