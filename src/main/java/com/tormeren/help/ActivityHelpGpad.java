/*
 * Help menu screen with four images, each given its own click listener that receives this
 * activity. Gamepad A and B are remapped to select and back.
 */
package com.tormeren.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.game.motionelf.R;

public class ActivityHelpGpad extends Activity {
   ImageView upImage1;
   ImageView upImage2;
   ImageView upImage3;
   ImageView upImage4;

   // Gamepad A and B act as select and back
   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      boolean handled;
      if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
         // The replacement event carries only the action and the new key code.
         handled = super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
      } else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) {
         handled = super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK));
      } else {
         handled = super.dispatchKeyEvent(event);
      }

      return handled;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.getIntent().getExtras();
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_help);
      // The image views can be found only after setContentView, so these lookups must follow it.
      this.upImage1 = (ImageView)this.findViewById(R.id.ImageView1_up);
      this.upImage2 = (ImageView)this.findViewById(R.id.ImageView2_up);
      this.upImage3 = (ImageView)this.findViewById(R.id.ImageView3_up);
      this.upImage4 = (ImageView)this.findViewById(R.id.ImageView4_up);
      this.upImage1.setOnClickListener(new OpenX9HelpClickListener(this));
      this.upImage2.setOnClickListener(new OpenM3HelpClickListener(this));
      this.upImage3.setOnClickListener(new OpenDeHelpClickListener(this));
      this.upImage4.setOnClickListener(new OpenPhHelpClickListener(this));
   }
}
