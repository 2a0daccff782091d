/*
 * Handles a notification tap in a short-lived activity. It passes its launching intent to a new
 * ClickReceiver and then finishes, so no screen of its own stays open.
 */
package com.eltenix.push.internal;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eltenix.push.internal.logic.ClickReceiver;

public final class PushActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ClickReceiver receiver = new ClickReceiver();
        Intent intent = getIntent();
        receiver.onReceive(this, intent);
        this.finish();
    }
}
