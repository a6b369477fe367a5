/*
 * Activity that only overrides the persistable-state onCreate variant, passing both bundles
 * straight to the superclass.
 */
package com.ralnetro.commonres;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;

public class Test extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
