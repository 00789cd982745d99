package vo.android.washapp;

import java.util.HashMap;

/**
 * One process-wide map through which the screens hand objects to each other instead of Intent
 * extras.
 */
public class SingletonParametersBridge {

	private static final SingletonParametersBridge instance = new SingletonParametersBridge();
	private final HashMap<String, Object> parameters = new HashMap<String, Object>();

	public static SingletonParametersBridge getInstance() {
		return instance;
	}

	public void addParameter(String key, Object value) {
		parameters.put(key, value);
	}

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public Object getParameter(String key) {
		return parameters.get(key);
	}

	public void removeParameter(String key) {
		parameters.remove(key);
	}
}
