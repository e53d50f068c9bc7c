/*
 * Checks that MusicControllerService picks up the active media session and relays it. Metadata
 * changes are stored on the service's fields and forwarded to both client listeners, and media
 * keys go to the session as a press then a release. A dynamic proxy plays the session's binder
 * interface. Both it and the listener proxies append to the shared list seen, so one list records
 * callbacks and sent key events in order. The proxy-backed controller is added to the shadow
 * MediaSessionManager before each test, which is where the service finds it.
 */
package cyrilio.com.controlcenter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.RemoteController;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicControllerServiceTest {

    /**
     * A fresh service for each test, since JUnit makes a new instance per test method.
     * setupService runs the service's creation before playerSessionBecomesActive adds the session.
     */
    final MusicControllerService service = Robolectric.setupService(MusicControllerService.class);
    final List<Object> seen = new ArrayList<>();
    MediaController player;

    /** A player's session as the system hands it to the registered RemoteController. */
    @Before
    public void playerSessionBecomesActive() {
        ISessionController session = (ISessionController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        // The session reports that it handles transport controls.
                        case "getFlags": return (long) MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS;
                        // The KeyEvent is the last argument of sendMediaButton. It is logged, and
                        // the result of the add is returned from the call.
                        case "sendMediaButton": return seen.add(args[args.length - 1]);
                        case "asBinder": return new Binder();
                        // A fixed hashCode and identity equals keep the proxy usable wherever the
                        // controller is hashed or compared.
                        case "hashCode": return 1;
                        case "equals": return proxy == args[0];
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // The token wraps the proxy under this process's uid, so the controller's calls go
        // straight to the proxy.
        player = new MediaController(service, new MediaSession.Token(Process.myUid(), session));
        shadowOf(service.getSystemService(MediaSessionManager.class)).addController(player);
    }

    /**
     * Builds a listener whose every callback is logged as name.method, for example
     * tile.onClientMetadataUpdate.
     */
    RemoteController.OnClientUpdateListener listener(String name) {
        return (RemoteController.OnClientUpdateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RemoteController.OnClientUpdateListener.class},
                (proxy, method, args) -> {
                    seen.add(name + "." + method.getName());
                    return null;
                });
    }

    @Test
    public void storesMetadataAndForwardsEachCallbackToBothListeners() {
        service.setClientListener(listener("tile"));
        service.setExtraClientListener(listener("panel"));
        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 180000L)
                .putBitmap(MediaMetadata.METADATA_KEY_ART, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
                .build());
        // Runs the callbacks the controller posted to the main looper before the service's fields
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.registered);
        assertEquals("Song", service.title);
        assertEquals("Band", service.artist);
        assertEquals(180000L, service.duration);
        assertNotNull(service.artwork);
        // containsAll ignores order and other entries, so further callbacks to either listener do
        // not fail the test.
        assertTrue(seen.containsAll(Arrays.asList("tile.onClientMetadataUpdate", "panel.onClientMetadataUpdate")));
    }

    @Test
    public void sendMediaKeySendsDownThenUp() {
        service.sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        // Exactly two events reach the session: ACTION_DOWN, then ACTION_UP carrying the requested
        // key code.
        assertEquals(2, seen.size());
        assertEquals(KeyEvent.ACTION_DOWN, ((KeyEvent) seen.get(0)).getAction());
        assertEquals(KeyEvent.ACTION_UP, ((KeyEvent) seen.get(1)).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, ((KeyEvent) seen.get(1)).getKeyCode());
    }
}
