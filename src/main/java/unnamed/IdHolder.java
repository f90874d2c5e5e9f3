package unnamed;

public final class IdHolder {

	public static final String ZERO;

	static {
		// Reading the field makes sure PlatformInfo is initialized first.
		String platformName = PlatformInfo.NAME;
		// Zero in base 36 is the string "0".
		ZERO = Integer.toString(0, 36);
	}

	public final String key;

	public IdHolder(String key) {
		this.key = key;
	}
}
