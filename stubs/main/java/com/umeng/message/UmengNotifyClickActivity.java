// Stand-in for the UMeng push SDK's UmengNotifyClickActivity (no push service here): the activity a
// vendor-channel notification tap opens; it hands the tap's intent to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    // The SDK records the notification open here; with no push service there is nothing to record.
    public void onMessage(Intent intent) {
    }
}
