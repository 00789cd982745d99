package vo.android.washapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): does the host's part under Robolectric, starting SplashScreen as Android's
 * launcher would, and prints the screen it opens. Not a test: mvn -B test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		System.out.println("Started: " + Navigazione.avviaApp().getClass().getSimpleName());
	}
}
