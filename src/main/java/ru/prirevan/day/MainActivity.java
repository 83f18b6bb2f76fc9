/*
 * Hosts the app: it starts the ad SDK for interstitial and native ads, then puts StartFragment
 * into main_container.
 */
package ru.prirevan.day;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Appodeal.initialize(this, getString(R.string.appodeal_key), Appodeal.INTERSTITIAL | Appodeal.NATIVE);

        // On recreation the fragment manager restores the existing fragments itself, so adding
        // here again would stack a second StartFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, new StartFragment())
                    .commit();
        }
    }
}
