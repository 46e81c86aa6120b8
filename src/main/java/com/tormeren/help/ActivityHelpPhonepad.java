/*
 * Shows the asset image mobilegamepad.png as the background of a full-screen layout. A tap
 * anywhere or any key press closes the screen.
 */
package com.tormeren.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class ActivityHelpPhonepad extends Activity implements View.OnClickListener {
   private Context hostContext;
   private RelativeLayout rootLayout;

   /**
    * Returns null when the asset cannot be opened; the error is only printed.
    */
   private InputStream openAssetStream(String fileName) {
      InputStream stream = null;

      try {
         stream = this.hostContext.getAssets().open(fileName);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return stream;
   }

   @Override
   public void onClick(View view) {
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.hostContext = this;
      this.rootLayout = new RelativeLayout(this);
      // The stream from the assets is decoded once here, and the resulting bitmap becomes the
      // layout's background.
      Bitmap bitmap = BitmapFactory.decodeStream(this.openAssetStream("mobilegamepad.png"));
      BitmapDrawable background = new BitmapDrawable(bitmap);
      this.rootLayout.setBackgroundDrawable(background);
      this.rootLayout.setOnClickListener(this);
      this.setContentView(this.rootLayout);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Every key press finishes the screen, and the event is still passed to the superclass
      // afterwards.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         this.finish();
      }

      return super.onKeyDown(keyCode, event);
   }
}
