/*
 * Checks how NetworkStateReceiver reacts to connectivity broadcasts. transmitir sets the
 * ConnectivityManager's active network, builds a CONNECTIVITY_ACTION intent, checks that the
 * receiver is registered for it, sends it and runs the main looper. The test sends a connected
 * Wi-Fi network, expecting a toast and no started screen, then sends no network, expecting a
 * no-connectivity toast and AlertActivity started.
 */
package com.br.d2d.util;

import static com.br.d2d.Telas.abrirApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.br.d2d.activity.AlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    /** Sends the connectivity broadcast as the system does, with the given active network. */
    private static Application transmitir(NetworkInfo ativa) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ativa);
        Intent it = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI);
        // EXTRA_NO_CONNECTIVITY is added only when there is no active network, as the system does.
        if (ativa == null) {
            it.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        }
        // Without a registered receiver the broadcast would reach nothing, and the toast checks
        // would fail with no clear cause.
        assertTrue(shadowOf(app).getReceiversForIntent(it).stream().anyMatch(r -> r instanceof NetworkStateReceiver));
        app.sendBroadcast(it);
        // onReceive runs on the main looper, so it must be idled before the toast and
        // started-activity checks.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    @Test
    public void conexaoMostraAvisoEPerdaAbreAlertActivity() {
        abrirApp(true);
        Application app = transmitir(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Robolectric's NetworkInfo carries no type names.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Network .* connected \\(.*\\)"));
        // Nothing was started for a connected network; getNextStartedActivity also removes what it
        // returns, so the later check sees only the loss.
        assertNull(shadowOf(app).getNextStartedActivity());

        transmitir(null);
        assertEquals("There's no network connectivity", ShadowToast.getTextOfLatestToast());
        Intent alerta = shadowOf(app).getNextStartedActivity();
        assertNotNull(alerta);
        // Losing the network starts AlertActivity as well as showing the toast.
        assertEquals(AlertActivity.class.getName(), alerta.getComponent().getClassName());
    }
}
