/*
 * Displays the main screen by inflating its layout when the activity is created.
 */
package com.dorraro.statusdownload.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.statusdownload.R;

public final class MainView extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The super call above must run before this, or the activity fails to start.
    setContentView(R.layout.activity_main_view);
  }
}
