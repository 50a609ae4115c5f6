/*
 * Displays one quote from a string array passed in the launching intent and lets the user send
 * that text through the system share chooser. onCreate reads the text once into the message field,
 * and the share listener reads that field later, so the shared text always matches what is shown.
 * Up in the toolbar finishes the activity.
 */
package com.veltanex.lovegif.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the message at "position" of "msgArray", as the quote lists send them, with a share
 * button for its text.
 */
public class MessengerMessageFragmentActivity extends AppCompatActivity {
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent in = getIntent();
        // The index comes from the "position" extra and is 0 when that extra is absent; it must
        // fall inside "msgArray" for the lookup to succeed.
        message = in.getStringArrayExtra("msgArray")[in.getIntExtra("position", 0)];
        ((TextView) findViewById(R.id.message)).setText(message);

        findViewById(R.id.Btnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(share, "Share Message"));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the id the action bar gives the Up arrow enabled above; every other
        // item goes to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
