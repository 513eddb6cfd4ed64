/*
 * Reacts to connectivity broadcasts by showing a toast when a network comes up. When there is no
 * active network and the broadcast reports no connectivity at all, it also opens AlertActivity.
 */
package com.br.d2d.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.br.d2d.activity.AlertActivity;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Este método será CHAMADO SEMPRE que a CONECTIVIDADE DE REDE ALTERAR.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("NETWORK", "Network connectivity change");
        
    // Broadcasts without extras are ignored after the log line.
    if(intent.getExtras()!=null) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        // An active network that is present but not available, or not connected, produces no
        // message.
        if(ni!=null) {
            final boolean isConnected = ni.isConnectedOrConnecting();
            final boolean isAvailable = ni.isAvailable();

            if (isAvailable && isConnected) {
                final String msg = "Network " + ni.getTypeName() + " connected (" + ni.getSubtypeName() +")";
                Log.i("NETWORK", msg);
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
        else if(intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY,Boolean.FALSE)) {
            // Reached only when there is no active network and the broadcast's
            // EXTRA_NO_CONNECTIVITY flag is true; the flag is read as false when it is missing.
            final String msg = "There's no network connectivity";
            Log.d(("NETWORK"), msg);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

            Intent alertActivity = new Intent(context, AlertActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context, which is not an
            // Activity. REORDER_TO_FRONT brings an existing AlertActivity forward instead of
            // stacking another one.
            alertActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(alertActivity);
        }
    }
}
}
