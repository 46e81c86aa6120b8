/*
 * Runs as a foreground Service that, once created, builds the overlay UI, the key mapping, the
 * optional UDP host link and the USB gamepad host through startFloating, in a fixed order. Static
 * fields (instance, keyMapping, touchConfig, hostController and the state flags) let the launcher
 * activity and helper classes reach the live service. Input arrives through handleCommand,
 * handleEvent, postGameName, postPackageName and handleAppChange. handleAppChange loads a per-app
 * config for the connected controller type and either turns mapping on or tears it down. Follow-up
 * work is posted to the Handler fields, and onDestroy reverses the window and receiver setup
 * through release.
 */
package com.android.motionelf;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.hostlink.HostController;
import com.android.motionelf.common.DeviceUtils;
import com.android.motionelf.common.ScreenConfig;
import com.android.motionelf.common.StatsReporter;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tormeren.app.util2.AppUtils;
import com.game.motionelf.activity.ActivityStart;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main floating window service - controls the overlay UI and game/gamepad integration.
 */
public class FloatingWindow extends Service {

    /**
     * Set in onCreate before setup; TormerenAppActivity checks it to decide whether the service
     * must be started.
     */
    public static FloatingWindow instance = null;

    public static KeyMapping keyMapping = null;
    public static UsbGamepadHost touchConfig = null;
    /**
     * Stays null unless DeviceState.x9Enabled was true when the service started.
     */
    public static HostController hostController = null;

    X9ConfigPanel floatingMenu;
    KeyHelpOverlay panel = null;
    FloatingPanel sidebar = null;
    private ConfigCommandSender appMonitor = null;

    // Service state flags
    public boolean isFloating = false;
    /**
     * True while an app config is applied; handleAppChange uses it so DisableConfiguration runs
     * only on the change from applied to not applied.
     */
    public static boolean serviceActive = false;
    /**
     * Set when a config loads while StateFlags.lastState is 0, and cleared when none loads; it
     * gates command 12 and the rotation check.
     */
    public static boolean touchOverride = false;
    public static byte gameSlot = 0;

    private String lastGameName = null;
    private String lastPackage = null;
    private long lastEventTime = 0;

    String pendingGame;

    static int screenRotation = 0;
    static int orientationState = 0;

    int pollCount = 0;
    int maxPollCount = 15;

    public LinearLayout overlayLayout;

    // ==========================================================
    //  Handlers
    // ==========================================================

    public Handler handlerMode = new FloatingWindowUpdateHandler(this);

    public Handler handlerLoad = new PeriodicCheckHandler(this);

    public Handler handlerMenu = new ModeHandler(this);

    public Handler handlerSwitch = new MessageHandler(this);

    public Handler handlerStop = new CommandHandler(this);

    public Handler handlerStart = new FloatingWindowRefreshHandler(this);

    private Handler handlerGame = new StringMessageHandler(this);

    private Handler handlerPackage = new ToastHandler(this);

    public Handler handlerRotate = new StateUpdateHandler(this);

    public Handler handlerSync = new RefreshHandler(this);

    public Handler handlerUpdate = new UpdateHandler(this);

    public Handler handlerRefresh = new MouseButtonHandler(this);

    private BroadcastReceiver screenReceiver = new ActionReceiver(this);

    /**
     * 0 means the game list has not been requested; requestGameList sets it to 1 and resetSettings
     * sets it back to 0.
     */
    int gameListState = 0;

    /**
     * Starting at 5 makes the very first tickRequestGames call reach the threshold.
     */
    private int pollTicks = 5;

    Handler handlerTimer = new StatusHandler(this);

    // ==========================================================
    //  Game list sync
    // ==========================================================

    /** Requests the game list every 5 ticks while no request was made and the network is up. */
    final void tickRequestGames() {
        // Trace: the first call takes pollTicks from 5 to 6 and checks at once; after the reset to
        // 0, the next check comes on the fifth call.
        this.pollTicks++;
        if (this.pollTicks >= 5) {
            this.pollTicks = 0;
            if (this.gameListState != 0) return;
            if (!AppUtils.isNetworkConnected(this)) return;
            requestGameList();
        }
    }

    /** Fetches the game list from the server with a Volley GET request. */
    private void requestGameList() {
        JSONObject object = new JSONObject();
        // On failure the state stays 0, so a later tick tries again.
        try {
            object.put("devstr", "");
        } catch (JSONException e) {
            Log.e("AppInterface.getAllGames", e.toString());
            return;
        }
        String url = "http://api.gamepad.example/apiv2.php?action=get_all_games&data="
                + URLEncoder.encode(object.toString());
        // A new request queue is created for each call.
        Volley.newRequestQueue(this)
                .add(new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new JsonResponseListener(this),
                        new ErrorResponseListener(this)));
        // Set as soon as the request is queued, before any reply, so later ticks do not send a
        // second one.
        this.gameListState = 1;
        Log.i("Service_V2", "request");
    }

    // ==========================================================
    //  Stats logging
    // ==========================================================

    /** Reports the foreground app or game to the analytics services. */
    final void reportGameEvent(boolean isGame, String pkgName) {
        int appType = -1;
        // Connection flags become decimal digits (x9 ones, m3 tens, phone hundreds, gamepad
        // thousands), so x9 plus gamepad gives 1001; without a positive driver version the value
        // stays -1.
        if (ConnectionState.driverVersion > 0) {
            int flags = 0;
            if (ConnectionState.x9Connected) flags += 1;
            if (ConnectionState.m3Connected) flags += 10;
            if (ConnectionState.phoneConnected) flags += 100;
            if (ConnectionState.gamepadConnected) flags += 1000;
            appType = flags;
        }
        // handleAppChange passes whether a config loaded, so "game" here means an app with a
        // loaded mapping.
        if (isGame) {
            Map<String, String> h = new HashMap<>();
            h.put("name", pkgName);
            // Product, model and brand, joined by "%", identify the device.
            h.put("box", android.os.Build.PRODUCT + "%" + android.os.Build.MODEL + "%" + android.os.Build.BRAND);
            h.put("time", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
            MobclickAgent.onEvent(this, "PeriodTimeGame", h);
            String label = DeviceUtils.getAppLabel(this, pkgName);
            StatsReporter.getInstance().reportUserBehavior(
                    "SERVICE_GAME", appType + ":" + label + "[" + pkgName + "]");
        } else {
            String label = DeviceUtils.getAppLabel(this, pkgName);
            StatsReporter.getInstance().reportUserBehavior(
                    "SERVICE_APP", appType + ":" + label + "[" + pkgName + "]");
            MobclickAgent.onEvent(this, "PeriodTimeAll", pkgName);
        }
    }

    // ==========================================================
    //  Window / display initialization
    // ==========================================================

    private void refreshWindow() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        ScreenConfig.initDisplay(wm);
    }

    private void checkOnlineConfig() {
        MobclickAgent.updateOnlineConfig(this);
    }

    private boolean isForeignForeground() {
        String topPkg = DeviceState.getTopPackage(this);
        // Any app other than this one counts as foreign.
        return !topPkg.equals("com.game.motionelf");
    }

    private void launchMainActivity() {
        try {
            Intent intent = new Intent(this, ActivityStart.class);
            // Needed because the activity is started from a Service context, which has no task of
            // its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========================================================
    //  Initialization methods
    // ==========================================================

    private void initKeyMapping() {
        keyMapping = new KeyMapping(getApplicationContext());
    }

    private void initHostController() {
        // Read once at startup; TormerenAppActivity clears it for phone mode before it starts the
        // service.
        if (DeviceState.x9Enabled) {
            hostController = new HostController(getApplicationContext(), new SensorDataListener(this));
        }
    }

    private void initTouchConfig() {
        touchConfig = new UsbGamepadHost(getApplicationContext());
    }

    public void startFloating() {
        // Runs once from onCreate. copyAssetsToSd comes before initDirectories, the same pairing
        // resetSettings repeats, and release relies on the panel, sidebar and overlay created
        // here.
        refreshWindow();
        updateScreenMetrics();
        checkOnlineConfig();
        StatsReporter.getInstance().init(this);
        updateRotation();
        DeviceUtils.copyAssetsToSd(this, "gpad", "gpad", ".cfg");
        ConfigManager.initDirectories(getApplicationContext());
        initAppMonitor();
        initSidebar();
        initPanels();
        initKeyMapping();
        initHostController();
        initTouchConfig();
        initOverlayView();
        startMonitorThread();
        registerScreenReceiver();
        // On devices whose build device name contains this string, a ConnectionManager is created
        // as well.
        if (android.os.Build.DEVICE.contains("Droid4X")) {
            new ConnectionManager(this);
        }
        Log.e("MotionelfService: ", "Start");
    }

    // ==========================================================
    //  Command/event handlers
    // ==========================================================

    public void handleCommand(int cmd) {
        switch (cmd) {
            case 12:
                if (touchOverride || StateFlags.active) {
                    // Forwarded as message 12 only while touch override or StateFlags.active is
                    // on; otherwise the command is dropped.
                    handlerRefresh.sendEmptyMessage(12);
                }
                break;
            case 4:
                // Acts only when the help panel is both shown and showing help; it then clears the
                // panel and opens the start activity.
                if (panel.shown && panel.helpShowing) {
                    panel.resetState();
                    startGame();
                }
                break;
            case 6:
                // Help toggles only while another app is in front.
                if (isForeignForeground()) panel.toggleHelp();
                break;
            case 14:
                panel.toggleKeyIndicators();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }

    public void postGameName(String str) {
        // Posting hands the name to handlerGame, so it is handled on that handler's thread, not
        // the caller's.
        Message m = new Message();
        m.obj = str;
        handlerGame.sendMessage(m);
    }

    public void handleAppChange(boolean isGame, String pkgName) {
        // Skip Google Play Services and the Xiaomi game center SDK service
        if (pkgName.contains("com.google.android.gms") || pkgName.contains("com.xiaomi.gamecenter.sdk.service")) {
            return;
        }

        boolean hasConfig;
        boolean isRemote = false;
        FileEntry cfg = null;

        // The x9 config wins when both controllers are connected; with neither connected, the
        // device is reset and the no-config path runs.
        if (ConnectionState.x9Connected) {
            cfg = ConfigManager.findX9Config(pkgName, getApplicationContext());
            // loadConfig reports whether a mapping was applied; cfg.checked is kept as isRemote.
            hasConfig = appMonitor.loadConfig(cfg.file);
            isRemote = cfg.checked;
        } else if (ConnectionState.m3Connected) {
            FileEntry m3Cfg = ConfigManager.findM3Config(pkgName, getApplicationContext());
            hasConfig = appMonitor.loadLegacyConfig(m3Cfg.file);
            isRemote = m3Cfg.checked;
        } else {
            appMonitor.resetDevice();
            hasConfig = false;
        }

        if (hasConfig) {
            sidebar.setExpanded(true);
            // Only the x9 branch sets cfg, so an m3 config never changes the panel's config file.
            if (cfg != null && cfg.file != null) {
                panel.setConfigFile(cfg.file);
            }
            // The panel gets false only for a non-game app whose config was marked checked; in
            // every other case it gets true.
            if (isGame) {
                panel.setConnected(ConnectionState.m3Connected, ConnectionState.x9Connected, true);
            } else if (!isRemote) {
                panel.setConnected(ConnectionState.m3Connected, ConnectionState.x9Connected, true);
            } else {
                panel.setConnected(ConnectionState.m3Connected, ConnectionState.x9Connected, false);
            }
            // When lastState is not 0, the override keeps whatever value it had.
            if (StateFlags.lastState == 0) {
                touchOverride = true;
            }
            serviceActive = true;
            if (keyMapping != null) keyMapping.EnableConfiguration();
            // refresh the key help (handlerMode would start the game hall and disable the mapping)
            handlerStart.sendEmptyMessage(0);
        } else {
            // With no config, the panel is cleared, the sidebar collapsed, any config panel
            // closed, and mapping disabled if it was on.
            panel.resetState();
            sidebar.setExpanded(false);
            exitMode();
            if (serviceActive) {
                if (keyMapping != null) keyMapping.DisableConfiguration();
                serviceActive = false;
            }
            touchOverride = false;
        }
        // Reported after the UI change, with hasConfig as the game flag.
        reportGameEvent(hasConfig, pkgName);
    }

    public void resetSettings() {
        DeviceUtils.copyAssetsToSd(this, "gpad", "gpad", ".cfg");
        ConfigManager.initDirectories(getApplicationContext());
        // Resetting to 0 lets the next eligible tick fetch the game list again.
        this.gameListState = 0;
        Log.i("MotionelfService: ", "resetSettings");
    }

    public void handleEvent(int what) {
        // Only event 1 is handled; it becomes message 20 on handlerRefresh while StateFlags.active
        // is on.
        switch (what) {
            case 1:
                if (StateFlags.active) {
                    handlerRefresh.sendEmptyMessage(20);
                }
                break;
        }
    }

    public void postPackageName(String pkgName) {
        Message m = new Message();
        m.obj = pkgName;
        handlerPackage.sendMessage(m);
    }

    public boolean checkRotation() {
        // Without touch override, every rotation is accepted.
        if (!touchOverride) return true;
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        // Under override, rotation 270 is rejected and also forces layoutMode to 3.
        if (rotation == Surface.ROTATION_270) {
            DeviceState.layoutMode = 3;
            return false;
        }
        return true;
    }

    public void initSidebar() {
        sidebar = new FloatingPanel(this);
        sidebar.iconView.setOnClickListener(new MainButtonClickListener(this));
    }

    public void updateScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // getRealSize includes the system bars; the catch covers builds that lack it, falling back
        // to the usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point screenSize = new Point();
            try {
                wm.getDefaultDisplay().getRealSize(screenSize);
                DeviceState.screenWidth = screenSize.x;
                DeviceState.screenHeight = screenSize.y;
            } catch (NoSuchMethodError e) {
                Log.i("error", "it can't work");
                DeviceState.screenWidth = dm.widthPixels;
                DeviceState.screenHeight = dm.heightPixels;
            }
        } else {
            DeviceState.screenWidth = dm.widthPixels;
            DeviceState.screenHeight = dm.heightPixels;
        }
        // Always store the landscape size
        if (DeviceState.screenWidth < DeviceState.screenHeight) {
            int t = DeviceState.screenWidth;
            DeviceState.screenWidth = DeviceState.screenHeight;
            DeviceState.screenHeight = t;
        }

        // Example: 1920x1080 at 480 dpi gives iconScale 1920/1280 = 1.5 and viewScale 1.5*160/480
        // = 0.5.
        DeviceState.density = dm.densityDpi;
        // Scale relative to a 1280 px wide reference screen
        DeviceState.iconScale = DeviceState.screenWidth * 1.0f / 1280;
        DeviceState.viewScale = DeviceState.iconScale * 160 / DeviceState.density;
    }

    public void initPanels() {
        panel = new KeyHelpOverlay(getApplicationContext());
        panel.editButton.setOnClickListener(new MenuClickListener(this));
        panel.closeButton.setOnClickListener(new PrimaryClickListener(this));
        panel.keyIndIcon.setOnClickListener(new SecondaryClickListener(this));
        panel.homeButton.setOnClickListener(new TertiaryClickListener(this));
    }

    public void startGame() {
        // Mapping is turned off before the start activity opens.
        if (keyMapping != null) keyMapping.DisableConfiguration();
        Log.i("padmaker", "start app");

        launchMainActivity();
    }

    public void release() {
        // Assumes startFloating ran, since it uses the panel, sidebar, overlay and receiver set up
        // there.
        Log.i("padmaker", "release");
        panel.removeViews();
        sidebar.removeViews();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlayLayout);
        unregisterScreenReceiver();
    }

    public void updateRotation() {
        // Determines the screen layout mode from orientation and rotation
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the rotation index becomes the mode, so 0, 90, 180 and 270 give modes 0 to
        // 3.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (display.getRotation() == Surface.ROTATION_0) {
                DeviceState.layoutMode = 0;
            } else if (display.getRotation() == Surface.ROTATION_90) {
                DeviceState.layoutMode = 1;
            } else if (display.getRotation() == Surface.ROTATION_180) {
                DeviceState.layoutMode = 2;
            } else if (display.getRotation() == Surface.ROTATION_270) {
                DeviceState.layoutMode = 3;
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait shifts the mode by one quarter turn: rotation 0 gives 1, and rotation 270
            // wraps to 0.
            if (display.getRotation() == Surface.ROTATION_0) {
                DeviceState.layoutMode = 1;
            } else if (display.getRotation() == Surface.ROTATION_90) {
                DeviceState.layoutMode = 2;
            } else if (display.getRotation() == Surface.ROTATION_180) {
                DeviceState.layoutMode = 3;
            } else if (display.getRotation() == Surface.ROTATION_270) {
                DeviceState.layoutMode = 0;
            }
        } else {
            // Any other orientation is treated like landscape.
            if (display.getRotation() == Surface.ROTATION_0) {
                DeviceState.layoutMode = 0;
            } else if (display.getRotation() == Surface.ROTATION_90) {
                DeviceState.layoutMode = 1;
            } else if (display.getRotation() == Surface.ROTATION_180) {
                DeviceState.layoutMode = 2;
            } else if (display.getRotation() == Surface.ROTATION_270) {
                DeviceState.layoutMode = 3;
            }
        }
    }

    public void startMonitorThread() {
        new PollThread(this).start();
    }

    public void enterSelfDefineMode() {
        // The old config panel is hidden first, so at most one X9ConfigPanel is held.
        if (floatingMenu != null) {
            floatingMenu.hide();
            floatingMenu = null;
        }
        floatingMenu = new X9ConfigPanel(this);
    }

    public void enterTouchMode() {
        if (floatingMenu != null) {
            floatingMenu.hide();
            floatingMenu = null;
        }
        // Uses the config file that handleAppChange last passed to the panel.
        floatingMenu = new X9ConfigPanel(this, panel.configFile);
    }

    public void exitMode() {
        if (floatingMenu != null) {
            floatingMenu.hide();
            floatingMenu = null;
        }
    }

    public void initAppMonitor() {
        appMonitor = new ConfigCommandSender(getApplicationContext());
    }

    public void initOverlayView() {
        overlayLayout = new LinearLayout(this);
        // Full-screen, and starts hidden and disabled; its listeners take touch and generic motion
        // events once it is shown.
        WindowManager.LayoutParams matchParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(matchParams);
        overlayLayout.setEnabled(false);
        overlayLayout.setVisibility(View.INVISIBLE);
        overlayLayout.setOnGenericMotionListener(new GenericMotionListener(this));
        overlayLayout.setOnTouchListener(new TouchListener(this));
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A system-level window type that is never focused; NOT_TOUCH_MODAL passes touches outside
        // the view to the windows below, and SPLIT_TOUCH lets multi-touch be split across windows.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH, PixelFormat.TRANSLUCENT);
        // Replaces the TRANSLUCENT format passed to the constructor.
        wmParams.format = PixelFormat.TRANSPARENT;
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wm.addView(overlayLayout, wmParams);
    }

    // ==========================================================
    //  Android lifecycle
    // ==========================================================

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = new Notification();
        // Running in the foreground makes the system less likely to kill the service; the
        // notification id is the low 32 bits of the current time.
        startForeground((int) System.currentTimeMillis(), notification);
        // Set before startFloating, so code run during setup can reach the service.
        instance = this;
        // Without the driver, the version is marked -1 and the status is broadcast before setup;
        // reportGameEvent then reports type -1.
        if (!DeviceUtils.isDriverPresent(this)) {
            ConnectionState.driverVersion = -1;
            DeviceState.broadcastStatus();
        }
        startFloating();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    public void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("tormeren_floating_service_event");
        // Only the custom "tormeren_floating_service_event" action reaches screenReceiver.
        registerReceiver(screenReceiver, filter);
    }

    public void unregisterScreenReceiver() {
        unregisterReceiver(screenReceiver);
    }
}
