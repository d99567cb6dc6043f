package top.selvizo.catecismo.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app headless: Main under Robolectric (reachable only through its JUnit runner),
 * against the web-service stand-in; prints the view tree and writes screenshots to target/screens.
 * Not a test: surefire's name patterns don't match it.
 *
 * mvn -q test-compile exec:exec@run-app
 */
public class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
