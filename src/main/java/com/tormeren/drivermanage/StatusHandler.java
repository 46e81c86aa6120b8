/*
 * Main-thread state machine for the driver dialog. Each message code selects one screen, setting a
 * headline with highlighted character ranges, the icon and the buttons. Prompt states 9, 10, 11
 * and 20 attach a DialogCallback so the Yes button moves the flow on. Busy states 1, 12, 22 and 30
 * hide the buttons and hand a numbered step to processHandler. The remaining states show outcomes,
 * and any code without a case finishes the activity. Span offsets are character indices into each
 * message, and setSpan throws IndexOutOfBoundsException when a range runs past the end.
 */
package com.tormeren.drivermanage;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.android.motionelf.TormerenAppActivity;
import com.game.motionelf.R;

class StatusHandler extends Handler{
	final MainActivity activity;
	/**
	 * Scratch text used only by cases 1 to 3, each of which overwrites it.
	 */
	String message;
	StatusHandler(MainActivity activity){
		this.activity = activity;
	}
	@Override 
	public void handleMessage(Message msg){
	     switch(msg.what){
	     case 1:
	    	 message = "\n示例游戏厅最新版已内置手柄助手，正在清除旧版手柄助手";
			 SpannableString spannableStringOld = new SpannableString(message);
			 spannableStringOld.setSpan(new ForegroundColorSpan(0xFF75F031), 10, 12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringOld.setSpan(new ForegroundColorSpan(0xFF75F031), 19, 27,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringOld);
			 activity.setIconAnimated(R.drawable.loading_2,true);
			 activity.setButtons(null,null, null);
			 // Hands step 4 to the process thread; the buttons stay hidden until a later state
			 // sets them.
			 activity.processHandler.sendEmptyMessage(4);
			 break;
	     case 2:
	    	 message = "清除旧版助手失败，可以重启机器后重新尝试，\n现在将继续使用旧版助手";
			 SpannableString spannableStringRemoveFail = new SpannableString(message);
			 spannableStringRemoveFail.setSpan(new ForegroundColorSpan(0xFFE13034), 6, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringRemoveFail.setSpan(new ForegroundColorSpan(0xFFE13034), 11, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringRemoveFail);
			 activity.setIconAnimated(R.drawable.icon_installerror,false);
			 // Only a No button is shown, and it finishes the activity through NoClickListener.
			 activity.setButtons(null, "返回", null);
			 try{
				 // Restart the old floating window service
				 Intent serviceIntent = new Intent();
				 // The same ComponentName is also attached under two extra keys. Any exception is
				 // only printed, and the error screen stays.
				 ComponentName component = new ComponentName("com.android.motionelf",
						 "com.android.motionelf.FloatingWindow");
				 serviceIntent.putExtra("notifylocsms", component);
				 serviceIntent.putExtra("locsms", component);
				 serviceIntent.setComponent(component);
				 activity.startService(serviceIntent);
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			 break;
	     case 3:
	    	 message = "清除旧版助手成功，即将启动新版助手，如果有问\n题请尝试重新启动盒子";
			 SpannableString spannableStringRemoveOk = new SpannableString(message);
			 spannableStringRemoveOk.setSpan(new ForegroundColorSpan(0xFF75F031), 6, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringRemoveOk);
			 activity.setIconAnimated(R.drawable.icon_installok,false);
			 activity.setButtons(null, "返回", null);
			 try{
				 // Launches the app activity while this dialog stays open on the success screen.
				 Intent appIntent = new Intent(activity.appContext, TormerenAppActivity.class);
				 activity.startActivity(appIntent);
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			 break;
	     case 9:
	    	 // The text comes from a string resource, so the fixed offsets 0-11 and 9-11 depend on
	    	 // that resource's length in every locale.
	    	 String temp = activity.getResources().getString(R.string.str_halfdialog_updatedriver);
			 SpannableString spannableString = new SpannableString(temp);
			 spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableString.setSpan(new ForegroundColorSpan(0xFF75F031), 9, 11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableString);
			 // Confirming the update sends the same process step 3 as confirming an install.
			 activity.setButtons("更新","取消",new UpdateCallback(this));
	    	 break;
	     case 10:
	    	 // On a device that DriverUtils.isMagicBox() recognises, the install prompt is skipped
	    	 // and state 16 is shown instead.
	    	 if(DriverUtils.isMagicBox()){
	    		 activity.statusHandler.sendEmptyMessage(16);
	    		 break;
	    	 }
	    	 String temp1 = activity.getResources().getString(R.string.str_halfdialog_installdriver);
			 SpannableString spannableString1 = new SpannableString(temp1);
			 spannableString1.setSpan(new ForegroundColorSpan(Color.WHITE),0,11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableString1.setSpan(new ForegroundColorSpan(0xFF75F031), 12, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableString1);
			 activity.setButtons("安装","取消",new InstallCallback(this));
	    	 break;
	     case 11:
	    	 // Warning screen whose Yes button goes through ContinueInstallCallback to state 12,
	    	 // installing anyway.
	    	 SpannableString spannableStringz = new SpannableString("请勿在手机或平板上安装该驱动,可能会导致机器自身的\n重力感应失效");
			 spannableStringz.setSpan(new ForegroundColorSpan(0xFFF2302E), 3, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringz.setSpan(new ForegroundColorSpan(0xFFF2302E), 6, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringz);
			 // setIcon does not stop an animation started by an earlier state, unlike
			 // setIconAnimated with false.
			 activity.setIcon(R.drawable.icon_installerror);
			 activity.setButtons("继续安装","取消安装",new ContinueInstallCallback(this));
			 break;
	     case 12:
	    	 SpannableString spannableStringt = new SpannableString("\n正在安装示例手柄助手驱动");
			 spannableStringt.setSpan(new ForegroundColorSpan(0xFF77DF42), 3, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringt);
			 activity.setIconAnimated(R.drawable.loading_2,true);
			 activity.setButtons(null,null, null);
			 // Hands step 1 to the process thread; installDriver reports back through states 13 to
			 // 17.
			 activity.processHandler.sendEmptyMessage(1);
			 break;
	     case 13:
	    	 SpannableString spannableStringf = new SpannableString("手柄助手驱动安装失败，您可以玩无需驱动的电视游戏");
			 spannableStringf.setSpan(new ForegroundColorSpan(0xFFE13034), 6, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringf);
			 activity.setButtons(null, "电视游戏", null);
			 activity.setIconAnimated(R.drawable.icon_installerror,false);
			 break;
	     case 14:
	    	 SpannableString spannableStrings = new SpannableString("安装手柄助手驱动成功,等待机器重启");
			 spannableStrings.setSpan(new ForegroundColorSpan(0xFF75F031), 8, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStrings);
			 activity.setIconAnimated(R.drawable.timetrick,false);
			 activity.setButtons(null, "返回", null);
			 // installDriver posts this state for result 2; afterwards step 5 is handed to the
			 // process thread.
			 activity.processHandler.sendEmptyMessage(5);
			 break;
	     case 15:
	    	 SpannableString spannableStrings1 = new SpannableString("安装手柄助手驱动成功,按返回键继续");
			 spannableStrings1.setSpan(new ForegroundColorSpan(0xFF75F031), 8, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStrings1);
			 activity.setIconAnimated(R.drawable.icon_installok,false);
			 activity.setButtons(null, "返回", null);
			 break;
	     // Reached from installDriver result 3, and from state 10 on devices that isMagicBox()
	     // recognises.
	     case 16:
	    	 String temptfff = "示例驱动未能启动，请用PC电脑在线激活"; 
	    	 temptfff += "\n请访问 www.vendor.example/tool下载激活工具";
			 SpannableString spannableStringfz16 = new SpannableString(temptfff);
			 spannableStringfz16.setSpan(new ForegroundColorSpan(0xFFFE4646), 4, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringfz16.setSpan(new ForegroundColorSpan(0xFFFE4646), 11, 15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringfz16.setSpan(new ForegroundColorSpan(0xFFFE4646), 15, 19,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringfz16);
			 activity.setIconAnimated(R.drawable.icon_installerror,false);
			 activity.setButtons(null, "返回", null);
			 break;
	     case 17:
	    	 // Reached from installDriver result 4; the embedded newline counts as one character
	    	 // in the span offsets below.
	    	 SpannableString spannableStringft = new SpannableString("安装失败，请确保系统空间剩余大于500M，并且通用设置\n中的应用模式安装到SD卡为关闭。");
			 spannableStringft.setSpan(new ForegroundColorSpan(0xFFF2302E), 2, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringft.setSpan(new ForegroundColorSpan(0xFFF2302E), 8, 12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringft.setSpan(new ForegroundColorSpan(0xFFF2302E), 34, 43,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			 activity.setHeadline(spannableStringft);
			 activity.setButtons(null, "返回", null);
			 activity.setIconAnimated(R.drawable.icon_installerror,false);
			 break;
	     case 20:
	    	 String temp2 = activity.getResources().getString(R.string.str_halfdialog_uninstalldriver);
			 SpannableString spannableString2 = new SpannableString(temp2);
			 // Offsets 3-13 also depend on the length of the resource text.
			 spannableString2.setSpan(new ForegroundColorSpan(0xFFF2302E), 3, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableString2);
			 // Yes goes through UninstallCallback to state 22.
			 activity.setButtons("卸载","取消",new UninstallCallback(this));
	    	break;
	     case 22:
	    	 SpannableString spannableStringa = new SpannableString("\n正在卸载示例手柄助手驱动");
			 spannableStringa.setSpan(new ForegroundColorSpan(0xFFE13034), 3, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringa);
			 activity.setIconAnimated(R.drawable.loading_2,true);
			 activity.setButtons(null,null,null);
			 // Hands step 2 to the process thread; uninstallDriver answers with state 24 for
			 // result 2 and state 25 otherwise.
			 activity.processHandler.sendEmptyMessage(2);
			 break;
	     case 24:
	    	 SpannableString spannableStringp = new SpannableString("手柄助手驱动卸载成功,需要手动重启机器生效");
			 spannableStringp.setSpan(new ForegroundColorSpan(0xFF75F031), 6, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableStringp.setSpan(new ForegroundColorSpan(0xFF75F031), 13, 21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringp);
			 activity.setIconAnimated(R.drawable.half_dialog_right_imoko,false);
			 activity.setButtons(null, "返回", null);
			 break;
	     case 25:
	    	 SpannableString spannableStringu = new SpannableString("卸载手柄助手驱动成功,按返回键继续");
			 spannableStringu.setSpan(new ForegroundColorSpan(0xFF75F031), 8, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringu);
			 activity.setIconAnimated(R.drawable.half_dialog_right_imoko,false);
			 activity.setButtons(null, "返回", null);
			 break;
	     case 30:
	    	 // setHeadlineText also clears the two secondary lines and applies no highlight spans.
	    	 activity.setHeadlineText("\n正在激活示例手柄助手驱动");
			 activity.setIconAnimated(R.drawable.loading_2,true);
			 activity.setButtons(null,null, null);
			 // Hands step 6 to the process thread; activateDriver answers with 100, which finishes
			 // the activity, or with 31.
			 activity.processHandler.sendEmptyMessage(6);
			 break;
	     case 31:
	    	 String temU = "示例驱动未能启动，需要root或者用PC电脑连接手机激活驱动"; 
	    	 temU += "\n请访问 www.vendor.example/tool下载激活工具";
			 SpannableString spannableStringfz31 = new SpannableString(temU);
			 spannableStringfz31.setSpan(new ForegroundColorSpan(0xFFFE4646), 4, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 activity.setHeadline(spannableStringfz31);
			 activity.setIconAnimated(R.drawable.icon_installerror,false);
			 activity.setButtons(null, "返回", null);
			 break;
	     default:
	    	 activity.finish();
	     		break;
	     }
	} 
	 
	   
}
