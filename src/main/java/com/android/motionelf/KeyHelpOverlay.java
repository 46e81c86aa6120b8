/*
 * Manages system overlay windows that show a help panel, a rotation hint and two key-indicator
 * layers marking where controller keys are mapped on screen. initViews inflates and attaches the
 * views. setConnected then marks the overlay shown and records which of the two controllers is
 * connected. It rebuilds markers and labels from ConfigCommandSender's pending bindings through
 * refreshKeys, then shows either help or the matching indicator layer. Until setConnected runs,
 * and again after resetState, the shown flag is false, and showHelp, hideHelp and the indicator
 * methods do nothing. Help and indicators exclude each other: showing help hides both layers,
 * hiding help restores one when indicators are enabled, and a countdown ticked from outside hides
 * help automatically.
 */
package com.android.motionelf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.File;

public class KeyHelpOverlay {
  /**
   * Holds the first overlay constructed; later constructions leave it unchanged.
   */
  public static KeyHelpOverlay instance = null;

  /**
   * Obtained in initViews and used to add the overlay views and later to detach them in
   * removeViews.
   */
  private WindowManager windowManager;

  /**
   * Root views inflated in initViews; the ImageView and TextView fields below are looked up inside
   * them, so none of them is usable before initViews has run.
   */
  View helpView;
  View keyIndX9View;
  View keyIndM3View;
  View rotationView;
  public ImageView editButton;
  public ImageView keyIndIcon;
  public ImageView closeButton;
  public ImageView homeButton;
  public ImageView connectX9Icon;
  public ImageView connectM3Icon;
  public ImageView screenRotationIcon;


  public ImageView x9A;
  public ImageView x9B;
  public ImageView x9X;
  public ImageView x9Y;
  public ImageView x9L1;
  public ImageView x9R1;
  public ImageView x9R2;
  public ImageView x9Start;
  public ImageView x9Up;
  public ImageView x9Left;
  public ImageView x9Right;
  public ImageView x9Down;



  public ImageView m3Volm;
  public ImageView m3Volp;
  public ImageView m3Search;
  public ImageView m3Enter;
  public ImageView m3Menu;
  public ImageView m3Up;
  public ImageView m3Left;
  public ImageView m3Down;
  public ImageView m3Right;
  public ImageView m3Ml;

  public TextView helpText;

  /**
   * True between setConnected and resetState; showHelp, hideHelp and the indicator methods return
   * early while it is false.
   */
  boolean shown = false;
  /**
   * Whether helpView is currently visible; refreshKeyIndicators leaves the indicator layers alone
   * while it is true.
   */
  boolean helpShowing = false;
  /**
   * Indicator preference; hideHelp and refreshKeyIndicators only make a layer visible while it is
   * true.
   */
  boolean keyIndEnabled = true;
  boolean ready = false;
  /**
   * Connection flags written by setConnected; when both are true, the X9 layer wins everywhere a
   * layer is chosen.
   */
  boolean connectedM3 = false;
  boolean connectedX9 = false;

  public File configFile;

  public Context context;
  /**
   * Creates the overlay views and attaches them to the window manager.
   */
  public KeyHelpOverlay(Context c) {
    context = c;
    // Only the first overlay becomes the shared instance, but every overlay still builds and
    // attaches its own views below.
    if (instance == null)
      instance = this;
    initViews();
  }

  public void removeViews() {
    windowManager.removeView(helpView);
    windowManager.removeView(keyIndX9View);
    windowManager.removeView(keyIndM3View);
  }

  /**
   * Places the M3 marker for a key slot at pixel x, y and makes it visible; slots without a case
   * (4, 6, 7, 12 and anything above 13) are ignored. Slot 0 is also where refreshKeys puts axis
   * bindings whose value is 15.
   */
  public void setM3Position(int id, int x, int y) {
    switch (id) {
      case 0:
      {
        m3Ml.setX(x);
        m3Ml.setY(y);
        m3Ml.setVisibility(View.VISIBLE);
        break;
      }
      case 1:
      {
        m3Enter.setX(x);
        m3Enter.setY(y);
        m3Enter.setVisibility(View.VISIBLE);
        break;
      }
      case 2:
      {
        m3Up.setX(x);
        m3Up.setY(y);
        m3Up.setVisibility(View.VISIBLE);
        break;
      }
      case 3:
      {
        m3Right.setX(x);
        m3Right.setY(y);
        m3Right.setVisibility(View.VISIBLE);
        break;
      }
      case 5:
      {
        m3Left.setX(x);
        m3Left.setY(y);
        m3Left.setVisibility(View.VISIBLE);
        break;
      }
      case 8:
      {
        m3Menu.setX(x);
        m3Menu.setY(y);
        m3Menu.setVisibility(View.VISIBLE);
        break;
      }
      case 9:
      {
        m3Search.setX(x);
        m3Search.setY(y);
        m3Search.setVisibility(View.VISIBLE);
        break;
      }
      case 10:
      {
        m3Volp.setX(x);
        m3Volp.setY(y);
        m3Volp.setVisibility(View.VISIBLE);
        break;
      }
      case 11:
      {
        m3Volm.setX(x);
        m3Volm.setY(y);
        m3Volm.setVisibility(View.VISIBLE);
        break;
      }
      case 13:
      {
        m3Down.setX(x);
        m3Down.setY(y);
        m3Down.setVisibility(View.VISIBLE);
        break;
      }
    }
  }
  /**
   * Writes the label beside one X9 key in the help panel and shows its connector line only when
   * the label is non-empty, so passing null or an empty string clears both the text and the line.
   * Key ids without a case, such as 6, 12 or 14, change nothing.
   */
  public void setX9Label(int keyId, String label) {
    if (label == null)
      label = "";

    switch (keyId) {
      case 3:
      {
        ((TextView)helpView.findViewById(R.id.textViewHat)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewHat)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 4:
      {
        ((TextView)helpView.findViewById(R.id.textViewA)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewA)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 5:
      {
        ((TextView)helpView.findViewById(R.id.textViewB)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewB)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 7:
      {
        ((TextView)helpView.findViewById(R.id.textViewX)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewX)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 8:
      {
        ((TextView)helpView.findViewById(R.id.textViewY)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewY)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 9:
      {
        ((TextView)helpView.findViewById(R.id.textViewStart)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewStart)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 10:
      {
        ((TextView)helpView.findViewById(R.id.textViewLB)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewLB)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 11:
      {
        ((TextView)helpView.findViewById(R.id.textViewRB)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewRB)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 13:
      {
        ((TextView)helpView.findViewById(R.id.textViewRT)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewRT)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 16:
      {
        ((TextView)helpView.findViewById(R.id.textViewJoyLeft)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewJoyLeft)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 17:
      {
        ((TextView)helpView.findViewById(R.id.textViewJoyRight)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewJoyRight)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
    }
  }
  public void setConfigFile(File f) {
    configFile = f;
  }

  /**
   * The text must not be null, because equals is called on it; an empty string also hides the
   * TextView, and any other text shows it.
   */
  public void setHelpText(String text) {
    if (text.equals("")) {
      helpText.setText(text);
      helpText.setVisibility(View.INVISIBLE);
    } else {
      helpText.setText(text);
      helpText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same scheme as setX9Label for the M3 keys; only ids 1, 2, 3, 5, 8 to 11 and 13 have labels, so
   * slot 0, which has a marker in setM3Position, has no label.
   */
  public void setM3Label(int keyAxe, String label) {
    if (label == null)
      label = "";

    switch (keyAxe) {
      case 1:
      {
        ((TextView)helpView.findViewById(R.id.textViewOk)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewOk)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 2:
      {
        ((TextView)helpView.findViewById(R.id.textViewUp)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewUp)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 3:
      {
        ((TextView)helpView.findViewById(R.id.textViewRight)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewRight)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 5:
      {
        ((TextView)helpView.findViewById(R.id.textViewLeft)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewLeft)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 8:
      {
        ((TextView)helpView.findViewById(R.id.textViewMenu)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewMenu)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 9:
      {
        ((TextView)helpView.findViewById(R.id.textViewSearch)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewSearch)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 10:
      {
        ((TextView)helpView.findViewById(R.id.textViewVolp)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewVolp)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 11:
      {
        ((TextView)helpView.findViewById(R.id.textViewVolm)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewVolm)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
      case 13:
      {
        ((TextView)helpView.findViewById(R.id.textViewDown)).setText(label);
        ((ImageView)helpView.findViewById(R.id.lineViewDown)).setVisibility(label.equals("") ? View.INVISIBLE : View.VISIBLE);
        break;
      }
    }
  }


  /**
   * Moves the X9 marker for a key id to pixel x, y and shows it; ids 6, 12 and anything above 13
   * fall through the switch and change nothing.
   */
  public void setX9Position(int keyAxe, int x, int y) {
    switch (keyAxe) {
      case 0:
      {
        x9Up.setX(x);
        x9Up.setY(y);
        x9Up.setVisibility(View.VISIBLE);
        break;
      }
      case 1:
      {

        x9Right.setX(x);
        x9Right.setY(y);
        x9Right.setVisibility(View.VISIBLE);
        break;
      }
      case 2:
      {

        x9Down.setX(x);
        x9Down.setY(y);
        x9Down.setVisibility(View.VISIBLE);
        break;
      }
      case 3:
      {

        x9Left.setX(x);
        x9Left.setY(y);
        x9Left.setVisibility(View.VISIBLE);
        break;
      }
      case 4:
      {
        x9A.setX(x);
        x9A.setY(y);
        x9A.setVisibility(View.VISIBLE);
        break;
      }
      case 5:
      {
        x9B.setX(x);
        x9B.setY(y);
        x9B.setVisibility(View.VISIBLE);
        break;
      }
      case 7:
      {
        x9X.setX(x);
        x9X.setY(y);
        x9X.setVisibility(View.VISIBLE);
        break;
      }
      case 8:
      {
        x9Y.setX(x);
        x9Y.setY(y);
        x9Y.setVisibility(View.VISIBLE);
        break;
      }
      case 9:
      {
        x9Start.setX(x);
        x9Start.setY(y);
        x9Start.setVisibility(View.VISIBLE);
        break;
      }
      case 10:
      {
        x9L1.setX(x);
        x9L1.setY(y);
        x9L1.setVisibility(View.VISIBLE);
        break;
      }
      case 11:
      {
        x9R1.setX(x);
        x9R1.setY(y);
        x9R1.setVisibility(View.VISIBLE);
        break;
      }
      case 13:
      {
        x9R2.setX(x);
        x9R2.setY(y);
        x9R2.setVisibility(View.VISIBLE);
        break;
      }
    }
  }

  /**
   * Shows the rotation hint and posts a HideHelpTask to hide it after 5000 ms. Each call creates
   * its own Handler on the calling thread, so that thread needs a Looper, and each call posts its
   * own hide.
   */
  public void showRotationHint() {
    rotationView.setVisibility(View.VISIBLE);
    Handler handler = new Handler();
    handler.postDelayed(new HideHelpTask(this), 5000);
  }

  public void hideRotationView() {
    rotationView.setVisibility(View.INVISIBLE);
  }


  /**
   * Hides all ten M3 markers; refreshKeys calls it after clearKeys so that only markers for
   * bindings in the current list reappear.
   */
  public void hideM3Keys() {

    m3Volm.setVisibility(View.INVISIBLE);
    m3Volp.setVisibility(View.INVISIBLE);
    m3Search.setVisibility(View.INVISIBLE);
    m3Enter.setVisibility(View.INVISIBLE);
    m3Menu.setVisibility(View.INVISIBLE);
    m3Up.setVisibility(View.INVISIBLE);
    m3Left.setVisibility(View.INVISIBLE);
    m3Down.setVisibility(View.INVISIBLE);
    m3Right.setVisibility(View.INVISIBLE);
    m3Ml.setVisibility(View.INVISIBLE);
    for (int j =1 ; j <= 17; j++) {
    }
  }

  /**
   * Hides the twelve X9 markers and blanks every X9 and M3 label and the help text; M3 markers are
   * left to hideM3Keys. The label loops cover every id that has a case in setX9Label and
   * setM3Label, and ids without a case do nothing.
   */
  public void clearKeys() {
    x9A.setVisibility(View.INVISIBLE);
    x9B.setVisibility(View.INVISIBLE);
    x9X.setVisibility(View.INVISIBLE);
    x9Y.setVisibility(View.INVISIBLE);

    x9Up.setVisibility(View.INVISIBLE);
    x9Left.setVisibility(View.INVISIBLE);
    x9Right.setVisibility(View.INVISIBLE);
    x9Down.setVisibility(View.INVISIBLE);

    x9L1.setVisibility(View.INVISIBLE);
    x9R1.setVisibility(View.INVISIBLE);
    x9R2.setVisibility(View.INVISIBLE);
    x9Start.setVisibility(View.INVISIBLE);
    for (int i = 1; i <= 19; i ++) {
      setX9Label(i, "");
    }
    for (int i = 1; i <= 14; i++) {
      setM3Label(i, "");
    }
    setHelpText("");
  }

  /**
   * Turns the indicator preference off and hides both layers; while not shown it returns before
   * recording the preference.
   */
  public void disableKeyIndicators() {
    if (!shown)
      return;
    keyIndEnabled = false;
    keyIndM3View.setVisibility(View.INVISIBLE);
    keyIndX9View.setVisibility(View.INVISIBLE);

  }

  /**
   * Turns the preference on and shows the X9 layer if connected, otherwise the M3 layer; with
   * neither connected, both layers keep their visibility. Unlike refreshKeyIndicators, it does not
   * check helpShowing.
   */
  public void enableKeyIndicators() {
    if (!shown)
      return;
    keyIndEnabled = true;
    if (connectedX9) {
      keyIndX9View.setVisibility(View.VISIBLE);
      keyIndM3View.setVisibility(View.INVISIBLE);
    } else if (connectedM3) {
      keyIndM3View.setVisibility(View.VISIBLE);
      keyIndX9View.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Flips keyIndEnabled with the same visibility effects as disableKeyIndicators or
   * enableKeyIndicators.
   */
  public void toggleKeyIndicators() {
    if (!shown)
      return;

    if (keyIndEnabled) {
      keyIndEnabled = false;
      keyIndM3View.setVisibility(View.INVISIBLE);
      keyIndX9View.setVisibility(View.INVISIBLE);
    } else {
      keyIndEnabled = true;
      if (connectedX9) {
        keyIndX9View.setVisibility(View.VISIBLE);
        keyIndM3View.setVisibility(View.INVISIBLE);
      } else if (connectedM3) {
        keyIndM3View.setVisibility(View.VISIBLE);
        keyIndX9View.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Ticks left before help hides automatically; 0 means no countdown is running. showHelp sets it
   * to 5, and hideHelp and toggleHelp clear it.
   */
  private int hideCountdown = 0;

  /**
   * Counts down one tick and hides help when the count reaches zero, returning true only on that
   * tick. With the 5 set by showHelp, calls 1 to 4 return false and the fifth hides help and
   * returns true; at 0 it returns false and changes nothing.
   */
  public boolean tickHideCountdown() {
    if (hideCountdown > 0) {
      --hideCountdown;
      if (hideCountdown == 0) {

        hideHelp();
        return true;
      }
    }
    return false;
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the overlay;
   * toggleHelp posts hideTask to it and cancelHide removes it.
   */
  Handler handler = new Handler();
  Runnable hideTask = new CancelHideTask(this);
  /**
   * Removes a pending hideTask, so the self-define mode switch scheduled by toggleHelp does not
   * happen; if nothing is pending, it has no effect.
   */
  public void cancelHide() {
    handler.removeCallbacks(hideTask);
  }

  /**
   * While shown, flips help on or off, but does not open it while FloatingWindow has a floating
   * menu; while not shown, it schedules hideTask instead.
   */
  public void toggleHelp() {
    if (shown) {
      if (helpShowing) {
        hideHelp();
      } else {
        if (FloatingWindow.instance.floatingMenu != null)
          return;
        showHelp();
      }
      // Zeroing here also cancels the five-tick countdown that showHelp just started, so help
      // opened through this toggle stays up until it is hidden explicitly.
      hideCountdown = 0;
    } else {
      if (FloatingWindow.instance.floatingMenu != null)
        return;
      // Not shown yet: after 3000 ms, CancelHideTask switches the floating window into self-define
      // mode unless cancelHide removes it first; each call posts another task.
      handler.postDelayed(hideTask, 3000);
    }
  }


  /**
   * Help replaces both indicator layers and hides the sidebar text. The countdown is started at 5
   * ticks.
   */
  public void showHelp() {
    // Does nothing before setConnected has marked the overlay shown.
    if(!shown)
      return;

    helpShowing = true;
    hideCountdown = 5;
    helpView.setVisibility(View.VISIBLE);
    keyIndM3View.setVisibility(View.INVISIBLE);
    keyIndX9View.setVisibility(View.INVISIBLE);
    // Uses FloatingWindow's shared instance, so that instance must exist whenever help is shown.
    FloatingWindow.instance.sidebar.showTemporarily(false);
  }

  /**
   * Hides help, stops the countdown and, if indicators are enabled, brings back the layer for the
   * connected controller, choosing X9 before M3; tickHideCountdown calls it when its count runs
   * out.
   */
  public void hideHelp() {
    if(!shown)
      return;
    helpShowing = false;
    hideCountdown = 0;
    helpView.setVisibility(View.INVISIBLE);
    if (keyIndEnabled) {
      if (connectedX9) {
        keyIndX9View.setVisibility(View.VISIBLE);
        keyIndM3View.setVisibility(View.INVISIBLE);
      } else if (connectedM3) {
        keyIndM3View.setVisibility(View.VISIBLE);
        keyIndX9View.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Reapplies the layer choice only while shown, with help hidden and indicators enabled; with
   * neither controller connected, nothing changes.
   */
  public void refreshKeyIndicators() {
    if (shown && !helpShowing && keyIndEnabled)  {
      if (connectedX9) {
        keyIndX9View.setVisibility(View.VISIBLE);
        keyIndM3View.setVisibility(View.INVISIBLE);
      } else if (connectedM3) {
        keyIndM3View.setVisibility(View.VISIBLE);
        keyIndX9View.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Returns to the not-shown state, so help and indicator methods do nothing until the next
   * setConnected; keyIndEnabled and hideCountdown keep their values.
   */
  public void resetState() {
    shown = false;
    helpShowing = false;
    connectedM3 = false;
    connectedX9 = false;
    helpView.setVisibility(View.INVISIBLE);
    keyIndX9View.setVisibility(View.INVISIBLE);
    keyIndM3View.setVisibility(View.INVISIBLE);
  }

  /**
   * Entry point after a connection change: marks the overlay shown and sets each connect icon in
   * the help panel to its connected or disconnected drawable. It then rebuilds markers and labels,
   * and either opens help when reason is true or just reapplies the indicator layer.
   */
  public void setConnected(boolean m3, boolean x9, boolean reason) {
    shown = true;
    connectedM3 = m3;
    connectedX9 = x9;
    if (connectedM3)
      connectM3Icon.setBackgroundResource(R.drawable.service_help_connect);
    else
      connectM3Icon.setBackgroundResource(R.drawable.service_help_disconnect);
    if (connectedX9)
      connectX9Icon.setBackgroundResource(R.drawable.service_help_connect);
    else
      connectX9Icon.setBackgroundResource(R.drawable.service_help_disconnect);
    // Rebuilding before help or a layer becomes visible keeps the shown markers in step with the
    // current bindings.
    refreshKeys();
    if (reason) {
      showHelp();
    } else {
      refreshKeyIndicators();
    }
  }

  /**
   * Rebuilds every marker and label from ConfigCommandSender.instance.pendingActions. Everything
   * is cleared first; then each binding places a marker only when it is enabled with one of the
   * listed values, while its label is written whether or not it is enabled. Elements are cast to
   * KeyBinding, so the list must hold only that type.
   */
  public void refreshKeys() {
    clearKeys();
    hideM3Keys();
    for (int i = 0; i < ConfigCommandSender.instance.pendingActions.size(); i++) {
      KeyBinding binding = (KeyBinding) ConfigCommandSender.instance.pendingActions.get(i);
      // the low six bits of the key id select the key
      int id = binding.keyId & 0x3f;
      // Buttons go to the X9 layer and axes to the M3 layer; bindings of any other type are
      // skipped.
      if (binding.type == KeyType.BUTTON) {
        // Ids of 19 and above are skipped entirely, marker and label alike.
        if (id < 19) {
          if (binding.enabled && (binding.value ==1 || binding.value==21 || binding.value == 27 || binding.value == 22 || binding.value == 23)) {
            // Positions are fractions of the screen, scaled to pixels and truncated: posX 0.5 on a
            // screen 1080 pixels wide gives x = 540.
            setX9Position(id, (int)(binding.posX * DeviceState.screenWidth), (int)(binding.posY * DeviceState.screenHeight));
          }
          setX9Label(id, binding.label);
        }
      } else if (binding.type == KeyType.AXIS) {
        if (id < 14) {
          if (binding.enabled) {
            if (binding.value ==1 || binding.value==21 || binding.value == 27) {
              setM3Position(id, (int)(binding.posX * DeviceState.screenWidth), (int)(binding.posY * DeviceState.screenHeight));
            }
            // A value of 15 ignores the binding's own id and always moves M3 slot 0.
            if (binding.value ==15) {
              setM3Position(0, (int)(binding.posX * DeviceState.screenWidth), (int)(binding.posY * DeviceState.screenHeight));
            }
          }
          setM3Label(id, binding.label);
        }
      }
    }
    // After every rebuild, the help text shows StateFlags.driverVersion, replacing the empty text
    // set by clearKeys.
    setHelpText(StateFlags.driverVersion);

  }

  /**
   * Called from the constructor: inflates the four views, looks up their child views, hides
   * everything through resetState, then attaches the views as full-screen windows.
   */
  public void initViews() {

    helpView = View.inflate(context, R.layout.service_help, null);
    keyIndX9View =  View.inflate(context, R.layout.service_key_ind_x9, null);
    keyIndM3View =  View.inflate(context, R.layout.service_key_ind_m3, null);
    rotationView =  View.inflate(context, R.layout.service_detect_rotation, null);


    closeButton = (ImageView)helpView.findViewById(R.id.imageView_close);
    homeButton = (ImageView)helpView.findViewById(R.id.imageView_gohome);
    keyIndIcon = (ImageView)helpView.findViewById(R.id.TextViewKeyind);
    connectX9Icon = (ImageView)helpView.findViewById(R.id.imageViewConnectX9);
    connectM3Icon = (ImageView)helpView.findViewById(R.id.imageViewConnectM3);
    editButton = (ImageView)helpView.findViewById(R.id.imageView_edit);

    x9A = (ImageView)keyIndX9View.findViewById(R.id.x9_a);
    x9B = (ImageView)keyIndX9View.findViewById(R.id.x9_b);
    x9X = (ImageView)keyIndX9View.findViewById(R.id.x9_x);
    x9Y = (ImageView)keyIndX9View.findViewById(R.id.x9_y);
    x9L1 = (ImageView)keyIndX9View.findViewById(R.id.x9_l1);
    x9R1 = (ImageView)keyIndX9View.findViewById(R.id.x9_r1);
    x9R2 = (ImageView)keyIndX9View.findViewById(R.id.x9_r2);
    x9Start = (ImageView)keyIndX9View.findViewById(R.id.x9_start);
    x9Up = (ImageView)keyIndX9View.findViewById(R.id.x9_up);
    x9Left = (ImageView)keyIndX9View.findViewById(R.id.x9_left);
    x9Down = (ImageView)keyIndX9View.findViewById(R.id.x9_down);
    x9Right = (ImageView)keyIndX9View.findViewById(R.id.x9_right);

    m3Volm = (ImageView)keyIndM3View.findViewById(R.id.m3_volm);
    m3Volp = (ImageView)keyIndM3View.findViewById(R.id.m3_volp);
    m3Search = (ImageView)keyIndM3View.findViewById(R.id.m3_search);
    m3Enter = (ImageView)keyIndM3View.findViewById(R.id.m3_enter);
    m3Menu = (ImageView)keyIndM3View.findViewById(R.id.m3_menu);
    m3Up = (ImageView)keyIndM3View.findViewById(R.id.m3_up);
    m3Left = (ImageView)keyIndM3View.findViewById(R.id.m3_left);
    m3Down = (ImageView)keyIndM3View.findViewById(R.id.m3_down);
    m3Right = (ImageView)keyIndM3View.findViewById(R.id.m3_right);
    m3Ml = (ImageView)keyIndM3View.findViewById(R.id.m3_ml);

    helpText = (TextView)helpView.findViewById(R.id.textViewHelp);

    // Runs before the views are attached, so the help and indicator layers are added already
    // invisible.
    resetState();

    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Help and rotation windows use the system error type and are not focusable, so key input
    // keeps going to other windows.
    int type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.type = type;
    params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    params.gravity = Gravity.CENTER;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.format = PixelFormat.TRANSPARENT;
    windowManager.addView(helpView, params);
    windowManager.addView(rotationView, params);

    screenRotationIcon = (ImageView)rotationView.findViewById(R.id.iv_sceen_rotation);
    // Touching the rotation icon hides the rotation view at once, without waiting for the 5000 ms
    // timer.
    screenRotationIcon.setOnTouchListener(new RotationTouchListener(this));

    // The rotation hint starts hidden; only showRotationHint reveals it.
    hideRotationView();
    // key indicators sit on a semi-transparent overlay layer
    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
    // Type and alpha are changed between the addView calls, so the two indicator layers are added
    // with the overlay type and 0.7 alpha.
    params.alpha = 0.7f;
    windowManager.addView(keyIndX9View, params);
    windowManager.addView(keyIndM3View, params);
  }
}
