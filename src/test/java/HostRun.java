import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (see README): the host game under Robolectric, fed the JavaScript messages
 * of -Dmessages ("name:param|name:param…"), printing what the game receives and the screens the
 * SDK shows. "@type:id=text" types into the view with that id name, "@click:id" taps it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {

    @Test
    public void run() throws Exception {
        Host.start();
        System.out.println("host: SDK started");
        String messages = System.getProperty("messages", "");
        for (String message : messages.split("\\|")) {
            if (message.isEmpty()) {
                continue;
            }
            int colon = message.indexOf(':');
            String name = colon < 0 ? message : message.substring(0, colon);
            String param = colon < 0 ? "" : message.substring(colon + 1);
            if (name.equals("@type")) {
                int eq = param.indexOf('=');
                Host.type(param.substring(0, eq), param.substring(eq + 1));
            } else if (name.equals("@click")) {
                Host.click(param);
            } else {
                System.out.println("game -> " + name + "(" + param + ")");
                Host.send(name, param);
            }
            for (String screen : Host.newScreens()) {
                System.out.println("screen: " + screen);
            }
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("screen started: " + started);
            }
        }
    }
}
