/*
 * Management page served as one shared fragment instance. It inflates its layout once and wires
 * nine TVItemContainer items to shared focus, key and click listeners. On becoming visible or
 * hidden, it resets its focus state and reports page start or ignore to LocalGameManager. Becoming
 * visible also sends the main handler a what-1 message carrying emptyHandler, whose handler acts
 * on no message code. setUpperView must be called before the view is first created, because
 * bindViews points the top row's up navigation at that view.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.manager.LocalGameManager;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentBase, ViewHolder, MainManagerHandler, MainMenuClickListener, 
//            ManagerDownKeyListener, ManagerLeftDownKeyListener, ToastHandler, FocusTagListener

public class MainManagerFragment extends FragmentBase
{

    /**
     * Every view field starts null and is filled by bindViews; the listeners and handlers are
     * built once for each instance.
     */
    public MainManagerFragment()
    {
        context = null;
        rootView = null;
        focusView = null;
        selectedView = null;
        emptyHandler = new MainManagerHandler(this);
        managerItem = null;
        deviceManagerItem = null;
        zhidouItem = null;
        settingItem = null;
        toolsItem = null;
        buyItem = null;
        serviceItem = null;
        accountItem = null;
        kongkongItem = null;
        titleText = null;
        clickListener = new MainMenuClickListener(this);
        keyListener = new ManagerDownKeyListener(this);
        focusListener = new FocusTagListener(this);
        messageHandler = new ToastHandler(this);
        upperAnchorView = null;
    }

    /**
     * Lazily creates the shared instance on first call; later calls return the same object, even
     * after its view has been destroyed.
     */
    public static MainManagerFragment getInstance()
    {
        if (instance == null)
            instance = new MainManagerFragment();
        return instance;
    }

    private void bindViews(View view)
    {
        managerItem = (TVItemContainer)view.findViewById(R.id.main_manager_manager);
        // The new ViewHolder is not stored here, so whatever it does to the item happens in its
        // constructor; the same pattern repeats for each item.
        new ViewHolder(this, managerItem);
        managerItem.setNextFocusRightId(R.id.main_manager_device_manager);
        deviceManagerItem = (TVItemContainer)view.findViewById(R.id.main_manager_device_manager);
        new ViewHolder(this, deviceManagerItem);
        zhidouItem = (TVItemContainer)view.findViewById(R.id.main_manager_zhidou);
        new ViewHolder(this, zhidouItem);
        settingItem = (TVItemContainer)view.findViewById(R.id.main_manager_setting);
        new ViewHolder(this, settingItem);
        toolsItem = (TVItemContainer)view.findViewById(R.id.main_manager_tools);
        new ViewHolder(this, toolsItem);
        buyItem = (TVItemContainer)view.findViewById(R.id.main_manager_buy);
        new ViewHolder(this, buyItem);
        serviceItem = (TVItemContainer)view.findViewById(R.id.main_manager_service);
        new ViewHolder(this, serviceItem);
        accountItem = (TVItemContainer)view.findViewById(R.id.main_manager_account);
        new ViewHolder(this, accountItem);
        kongkongItem = (TVItemContainer)view.findViewById(R.id.main_manager_kongkong);
        new ViewHolder(this, kongkongItem);
        // upperAnchorView must already be set through setUpperView, or getId throws
        // NullPointerException; up from the first two items goes to that view.
        managerItem.setNextFocusUpId(upperAnchorView.getId());
        deviceManagerItem.setNextFocusUpId(upperAnchorView.getId());
        managerItem.setOnFocusChangeListener(focusListener);
        deviceManagerItem.setOnFocusChangeListener(focusListener);
        zhidouItem.setOnFocusChangeListener(focusListener);
        settingItem.setOnFocusChangeListener(focusListener);
        toolsItem.setOnFocusChangeListener(focusListener);
        buyItem.setOnFocusChangeListener(focusListener);
        serviceItem.setOnFocusChangeListener(focusListener);
        accountItem.setOnFocusChangeListener(focusListener);
        kongkongItem.setOnFocusChangeListener(focusListener);
        // Only the manager item gets ManagerLeftDownKeyListener, four other items share
        // keyListener, and the rest keep default key handling.
        managerItem.setOnKeyListener(new ManagerLeftDownKeyListener(this));
        toolsItem.setOnKeyListener(keyListener);
        zhidouItem.setOnKeyListener(keyListener);
        kongkongItem.setOnKeyListener(keyListener);
        serviceItem.setOnKeyListener(keyListener);
        // All nine items share one click listener instance.
        managerItem.setOnClickListener(clickListener);
        deviceManagerItem.setOnClickListener(clickListener);
        zhidouItem.setOnClickListener(clickListener);
        settingItem.setOnClickListener(clickListener);
        toolsItem.setOnClickListener(clickListener);
        buyItem.setOnClickListener(clickListener);
        serviceItem.setOnClickListener(clickListener);
        accountItem.setOnClickListener(clickListener);
        kongkongItem.setOnClickListener(clickListener);
    }

    public void onShown()
    {
        // Forgets the focus and selection from the previous visit, so hasViews is false until they
        // are recorded again.
        focusView = null;
        selectedView = null;
        Message message = new Message();
        message.what = 1;
        message.obj = emptyHandler;
        // Same message as requestRefresh, with emptyHandler as its obj.
        mainHandler.sendMessage(message);
        // Reports the page start with the page's title string and an empty argument array.
        LocalGameManager.getInstance().onPageStart("\u7BA1\u7406", new String[0]);
    }

    public void sendViewMessage(View view)
    {
        // Sends the given view itself as the obj of message 22 to the main handler.
        Message message = new Message();
        message.what = 22;
        message.obj = view;
        mainHandler.sendMessage(message);
    }

    public void onHidden()
    {
        focusView = null;
        selectedView = null;
        // Hiding clears the same two fields as onShown, then reports ignore with the key
        // "manager".
        LocalGameManager.getInstance().ignore("manager");
    }

    public void setUpperView(View view)
    {
        upperAnchorView = view;
    }

    public void requestRefresh()
    {
        // Builds the same message as onShown, but leaves the focus state alone and reports no page
        // start.
        Message message = new Message();
        message.what = 1;
        message.obj = emptyHandler;
        mainHandler.sendMessage(message);
    }

    public boolean hasViews()
    {
        // True only when both views are recorded; onShown and onHidden reset both to null.
        return focusView != null && selectedView != null;
    }

    public void clearSelection()
    {
        // Does nothing without a focus view; otherwise it plays the click animation on that view
        // and drops the selection while keeping focusView.
        if (focusView != null)
        {
            AnimUtil.playClickAnim(focusView, true);
            selectedView = null;
        }
    }

    public void onAttach(Activity activity)
    {
        context = activity;
        super.onAttach(activity);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The layout is inflated and bound only once and is returned again on later calls for as
        // long as rootView is kept.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.viewpager_main_manager, viewgroup, false);
            bindViews(rootView);
        }
        return rootView;
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaches the root view from its parent and drops it, so the next onCreateView inflates
        // and binds afresh; the view must still have a parent at this point.
        if (rootView != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
            rootView = null;
        }
    }

    public void setUserVisibleHint(boolean flag)
    {
        // onShown or onHidden runs before the superclass records the new hint.
        if (flag)
            onShown();
        else
            onHidden();
        super.setUserVisibleHint(flag);
    }

    /**
     * The shared instance handed out by getInstance.
     */
    private static MainManagerFragment instance = null;
    private Context context;
    private View rootView;
    /**
     * Reset to null by onShown and onHidden; hasViews requires both this and selectedView to be
     * set.
     */
    View focusView;
    View selectedView;
    /**
     * Sent as the obj of the what-1 messages; it acts on no message code.
     */
    Handler emptyHandler;
    TVItemContainer managerItem;
    TVItemContainer deviceManagerItem;
    TVItemContainer zhidouItem;
    TVItemContainer settingItem;
    TVItemContainer toolsItem;
    TVItemContainer buyItem;
    TVItemContainer serviceItem;
    TVItemContainer accountItem;
    TVItemContainer kongkongItem;
    private TVTextView titleText;
    private android.view.View.OnClickListener clickListener;
    public android.view.View.OnKeyListener keyListener;
    public android.view.View.OnFocusChangeListener focusListener;
    Handler messageHandler;
    /**
     * Target of up navigation from the manager and device manager items; set through setUpperView.
     */
    private View upperAnchorView;

}
