import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (see README): the host game under Robolectric, fed the JavaScript messages
 * of -Dmessages ("name:param|name:param…"), printing what the game receives and the screens the
 * SDK shows.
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
            System.out.println("game -> " + name + "(" + param + ")");
            Host.send(name, param);
            for (String screen : Host.newScreens()) {
                System.out.println("screen: " + screen);
            }
        }
    }
}
