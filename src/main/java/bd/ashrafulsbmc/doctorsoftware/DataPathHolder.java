package bd.ashrafulsbmc.doctorsoftware;

/**
 * Process-wide path in a static field; it is null until something assigns it.
 */
public class DataPathHolder{
	public static String dataPath;
}
