/*
 * Drives the host game from one system property, entry by entry. Each "|"-separated entry is split
 * at its first colon into a name and a parameter. It is then either a view action (typing or
 * clicking) or a message the game gets through Host.send. After every entry the run prints the
 * screens Host.newScreens reports. It then drains every activity the application has started,
 * launching each one that resolves, so that a result it sets goes back to the game client.
 * Host.start must come first, because every later call acts on the game it creates.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (see README): the host game under Robolectric, fed the JavaScript messages
 * of -Dmessages ("name:param|name:param…"), printing what the game receives and the screens the
 * SDK shows. "@type:id=text" types into the view with that id name, "@click:id" taps it (or the
 * view showing that text); each waits up to 5 s for the view to show.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {

    @Test
    public void run() throws Exception {
        Host.start();
        System.out.println("host: SDK started");
        // An unset property gives the empty string. Its split yields one empty entry, which the
        // isEmpty check skips, as it skips the empty pieces of an entry like "a||b".
        String messages = System.getProperty("messages", "");
        for (String message : messages.split("\\|")) {
            if (message.isEmpty()) {
                continue;
            }
            // Only the first colon splits, so "login:1:2" gives name "login" and param "1:2". An
            // entry with no colon is a name with an empty param.
            int colon = message.indexOf(':');
            String name = colon < 0 ? message : message.substring(0, colon);
            String param = colon < 0 ? "" : message.substring(colon + 1);
            if (name.equals("@type")) {
                // The id name runs to the first '=', so the typed text may itself hold '='. A
                // param with no '=' leaves eq at -1, and substring then throws, which ends the
                // run.
                int eq = param.indexOf('=');
                // The wait's boolean result is not checked, so after 5 s the step goes on even if
                // the view never showed.
                Host.pumpUntil(() -> hasId(param.substring(0, eq)), 5000);
                Host.type(param.substring(0, eq), param.substring(eq + 1));
            } else if (name.equals("@click")) {
                Host.pumpUntil(() -> hasId(param) || Host.findText(param) != null, 5000);
                // An id match is preferred when the param is both an id name and a shown text.
                if (hasId(param)) {
                    Host.click(param);
                } else {
                    Host.clickText(param);
                }
            } else {
                System.out.println("game -> " + name + "(" + param + ")");
                Host.send(name, param);
            }
            for (String screen : Host.newScreens()) {
                System.out.println("screen: " + screen);
            }
            Intent started;
            // Started activities are popped one at a time until none is left. Each one is printed
            // and answered once, and none is carried into the next entry.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("screen started: " + started);
                answer(started);
            }
        }
    }

    /**
     * Android starts the app's activity (QQ's hand-over, WeChat's answer, the pay page…); one that
     * finishes with a result hands it back to the game.
     */
    private static void answer(Intent intent) {
        // An intent that nothing in this application resolves is only printed and never launched.
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        Activity activity = Host.launch(intent);
        // A result goes back only from an activity that finished during its launch, and only while
        // the game client exists.
        if (activity.isFinishing() && AppActivity.sGameClient != null) {
            try {
                // The result code and data are read from the launched activity's shadow and handed
                // to the game client against the same intent.
                shadowOf(AppActivity.sGameClient).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
        }
    }

    /**
     * Host.find signals a missing id by throwing. This turns that into false so the check can
     * serve as a pumpUntil condition.
     */
    private static boolean hasId(String idName) {
        try {
            Host.find(idName);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
