/*
 * Shows a full-screen overlay of draggable button widgets, reads per-app key-mapping files
 * (GB2312, comma-separated fields) to position them, and writes the edited layout back. With a
 * file, the constructor adds the panel and posts to visibilityHandler, which calls readConfig;
 * each accepted line goes through dispatchKey to the matching widget's placeAt. Saving runs
 * buildConfig: it clears configLines, adds lines for moved widgets, sticks, fps and mouse, and
 * then writeConfig merges the existing file's lines, updating dragged widgets through
 * normalizeLine, and writes the result to the top app's file. Coordinates are stored as fractions
 * of DeviceState.screenWidth and screenHeight.
 */
package com.android.motionelf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

// 仿X9的配置面板
public class X9ConfigPanel {
	/**
	 * Must be the FloatingWindow instance, because the click listeners and HideRunnable cast it to
	 * FloatingWindow.
	 */
	public Context context;
	public ImageView iconButton;
	WindowManager windowManager;
	View panel;
	View toggleView;
	public ZoomableButton leftJoystick;
	public ZoomableButton rightJoystick;
	public TextView hintText;
	public ImageView closeButton;
	public ImageView advancedButton;
	public ImageView activeButton;
	public ImageView cleanButton;
    public RelativeLayout buttonLayout;
	/**
	 * Created in showPanel with fixed key indexes (Up 0, Right 1, Down 2, Left 3, A 4, B 5, X 7, Y
	 * 8, Start 9, L1 10, R1 11, R2 13); buildKeyLine writes these indexes, and dispatchKey and
	 * normalizeLine switch on them.
	 */
	public DraggableButton buttonA;
	public DraggableButton buttonB;
	public DraggableButton buttonX;
	public DraggableButton buttonY;
	public DraggableButton buttonStart;
	public DraggableButton buttonL1;
	public DraggableButton buttonR1;
	public DraggableButton buttonR2;
	public DraggableButton buttonUp;
	public DraggableButton buttonLeft;
	public DraggableButton buttonDown;
	public DraggableButton buttonRight;
	/**
	 * mouseButton and fpsButton get index -1, which dispatchKey and normalizeLine never match;
	 * buildConfig saves them through its own lines instead.
	 */
	public DraggableButton mouseButton;
	public DraggableButton fpsButton;
	/**
	 * Created with indexes 16 and 17; when reading, lines with index 240 or 242 go to
	 * leftJoyButton and 241 or 243 to rightJoyButton.
	 */
	public DraggableButton leftJoyButton;
	public DraggableButton rightJoyButton;
	
	
	public boolean enabled=false;
	/**
	 * Set by setPanelVisible; hide() removes panel only while this is true.
	 */
	boolean visible = false;
	boolean paused = false;
	boolean firstLoad = true;
	boolean dragging = false;
	boolean editing = false;
	boolean loaded = false;
	/**
	 * Read by readConfig and merged by writeConfig; null with the toggle-button constructor, so
	 * writeConfig then writes only the lines buildConfig built.
	 */
	File configFile=null;
	/**
	 * Raw list of String lines; buildConfig and hide clear it, addButtonLine and writeConfig
	 * append to it, and writeConfig writes it in order.
	 */
	public ArrayList configLines=new ArrayList(); // 待保存的配置行
	
	Handler handler = new Handler();
	Runnable hideTask = new HideRunnable(this);
	/**
	 * Each Handler here is bound to the constructing thread's Looper; the hint handlers are handed
	 * to the widgets built in showPanel.
	 */
	public Handler visibilityHandler = new VisibilityHandler(this);
	public Handler mouseHintHandler = new MouseHintHandler(this);
	public Handler fpsHintHandler   = new ViewCenterHintHandler(this);
	public Handler joystickHintHandler = new GuideTextHandler(this);
	public Handler buttonGuideHandler = new ButtonGuideHandler(this);
	
	// 无配置文件，显示切换按钮
	public X9ConfigPanel(Context context) {
		// Without a file only the toggle icon is shown, and hideTask removes the overlay again
		// after 8000 ms.
		this.context = context;
		this.windowManager = (WindowManager) this.context
				.getSystemService("window");
		this.configFile=null;
		showToggleButton();
		handler.postDelayed(this.hideTask, 8000L);
	}
	// 有配置文件，直接显示整个面板
	public X9ConfigPanel(Context context, File configFile) {
		// Returns before any field is set, so a null or missing file leaves context, windowManager
		// and every widget null and adds no view.
		if(configFile==null || !configFile.exists())
		{
			return;
		}
		this.context = context;
		this.windowManager = (WindowManager) this.context
				.getSystemService("window");
		this.configFile=configFile;
		// showPanel has to come first: the posted message makes VisibilityHandler call readConfig,
		// which needs the widgets created there.
		showPanel();
		
		// 通知主窗口
		FloatingWindow.instance.panel.disableKeyIndicators();
		// Posting instead of calling directly defers the read until control returns to the Looper,
		// after this constructor has finished.
		visibilityHandler.sendEmptyMessage(0);
	}
	
	// 获取屏幕宽度
	private float getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm1 = (WindowManager)context.getSystemService("window");
		wm1.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	// 编写点击事件行，x和y是按钮的坐标
	public String buildKeyLine(int index,float x,float y)
	{
		String res="";
    	res+=index;
    	res+=",";
    	res+=(x/DeviceState.screenWidth);
    	res+=",";
    	res+=(y/DeviceState.screenHeight);
    	res+=",1,0,自定义";
    	return res;
	}
	

	//编辑摇杆行 left为true时写左摇杆，否则写右摇杆
	public String buildJoystickLine(boolean left,float x,float y,float radius,String type)
	{
		String res="";
		if(type.equals("joystick"))
		{
	    	if(left)
	    	{
	    		res+="242,";
	    	}else
	    	{
	    		res+="243,";
	    	}
	    	res+=(x/DeviceState.screenWidth);
	    	res+=",";
	    	res+=(y/DeviceState.screenHeight);
	    	res+=",";
	    	res+=radius;
	    	res+=",1,0,5,0,自定义";
		}
		else if(type.equals("fps"))
		{
	    	if(left)
	    	{
	    		res+="242,";
	    	}else
	    	{
	    		res+="243,";
	    	}
	    	res+=(x/DeviceState.screenWidth);
	    	res+=",";
	    	res+=(y/DeviceState.screenHeight);
	    	res+=",";
	    	res+=radius;
	    	res+=",4,15,0,0,自定义";	
		}   	
    	return res;
	}
	
	// 从界面中隐藏面板
	public void hide() {
		if (this.visible) {
			this.visible = false;
			if (this.panel != null) {
				this.windowManager.removeView(this.panel);
				this.panel = null;
			}
		}
		if (this.toggleView != null) {
			this.windowManager.removeView(this.toggleView);
			this.toggleView = null;
		}
		this.configLines.clear();
		FloatingWindow.instance.panel.enableKeyIndicators();
	}
	
    //按键编号对应到X9按钮，并把按钮放到给定位置
	public void dispatchKey(int index,float px,float py,float scrWidth)
	{
		
        switch (index) {
        case 4:
        	this.buttonA.placeAt(px, py, scrWidth);
            break;
        case 5:
        	this.buttonB.placeAt(px, py, scrWidth);
            break;
        case 7:
        	this.buttonX.placeAt(px, py, scrWidth);
            break;
        case 8:
        	this.buttonY.placeAt(px, py, scrWidth);
            break;
        case 10:
        	this.buttonL1.placeAt(px, py, scrWidth);
            break;
        case 11:
        	this.buttonR1.placeAt(px, py, scrWidth);
            break;
        case 13:
        	this.buttonR2.placeAt(px, py, scrWidth);
            break;
        case 9:
        	this.buttonStart.placeAt(px, py, scrWidth);
        	break;
        case 0:
        	this.buttonUp.placeAt(px, py, scrWidth);
            break;
        case 1:
        	this.buttonRight.placeAt(px, py, scrWidth);
            break;
        case 2:
        	this.buttonDown.placeAt(px, py, scrWidth);
            break;
        case 3:
        	this.buttonLeft.placeAt(px, py, scrWidth);
            break;
        case 240: // 左摇杆
        case 242:
        	this.leftJoyButton.placeAt(px, py, scrWidth);
            break;
        case 241: // 右摇杆
        case 243:
        	this.rightJoyButton.placeAt(px, py, scrWidth);
            break;
        default:
            break;        
        
        }
	}
	
	// X9的按钮
	public void addButtonLine(DraggableButton button)
	{
		if(button.dragged&&button.placed)
		{
	    	String line=buildKeyLine(button.index,button.rawX,button.rawY);
	    	if(!line.equals(""))
	    		configLines.add(line);
		}
	}
	
	// 读取配置文件来摆放按钮
	public boolean readConfig(File configFile)
	{
		if(configFile==null)
			return false;
        try {
            FileInputStream fis = new FileInputStream(configFile);
            InputStreamReader isr = new InputStreamReader(fis, "GB2312");
            BufferedReader br = new BufferedReader(isr); 
            
            String lineTxt = null;
        	String s[] = null;
        	boolean hasNewKey=false;
        	float scrWidth=getScreenWidth();
        	while(0 < DeviceState.slotCount){
        		lineTxt=br.readLine();
        		//遇到文件结尾或空行时停止读取
        		if(lineTxt==null||lineTxt.equals(""))
        			break;
        		
        		lineTxt = lineTxt.replace("\r\n","");
        		// The field count picks the format: six fields as buildKeyLine writes (or five),
        		// nine as buildJoystickLine writes (or eight), or ten for the newer layout.
        		s = lineTxt.split(",");
        		//新版本的配置文件，一旦出现就按新版本处理后续各行
        		if(DeviceState.screenWidth == 1920 && s.length == 10)
        			hasNewKey = true;
        		//1920分辨率新版本新出的key的配置文件
        		if(!hasNewKey)
        		{
                   // Both branches use only the first three fields. A line of any other length is
                   // skipped, and so is a ten-field line on a screen that is not 1920 wide.
                   if(s!=null&&(s.length==5||s.length==6))
                    dispatchKey(Integer.valueOf(s[0]), Float.valueOf(s[1]),Float.valueOf(s[2]),scrWidth);
                   if(s!=null&&(s.length==8||s.length==9))
                    dispatchKey(Integer.valueOf(s[0]), Float.valueOf(s[1]),Float.valueOf(s[2]),scrWidth);
        		}
        		else
        		{
        	        // Ten-field lines count only when the first field is 1; the other fields are
        	        // shifted left so that index, x and y line up with the older layout. For
        	        // example, 1,242,0.2,0.7,... is read as 242,0.2,0.7,... and goes to
        	        // leftJoyButton. In this mode, lines of any other length are skipped.
        	        if(s!=null&&(s.length==10)&&DeviceState.screenWidth == 1920&&Integer.valueOf(s[0]) == 1)
        	        {
        	          // Indexes of 240 and up keep nine trailing fields and the others keep six;
        	          // either way only the first three reach dispatchKey.
        	          if(Integer.valueOf(s[1]) >= 240){ 
        	        	  String[] s4=new String[9];
        	        	  for(int si=0;si<9;si++)
        	        		  s4[si] = s[si+1];
        	        	  dispatchKey(Integer.valueOf(s4[0]), Float.valueOf(s4[1]),Float.valueOf(s4[2]),scrWidth);
        	        	  continue;           	        	  
        	          }     	          	
        	          String[] s2=new String[6];
        	          for(int si=0;si<6;si++)
        	        	  s2[si] = s[si+1];
        	          dispatchKey(Integer.valueOf(s2[0]), Float.valueOf(s2[1]),Float.valueOf(s2[2]),scrWidth);
        	        }       			
        		}
        	}
        	br.close();

             return true;
        } catch (Exception e) {
                e.printStackTrace();
                return false;
        }   
	}
	
	// 将当前编辑好的配置保存到外部存储介质中
	public boolean writeConfig(File configFile,String fileName)
	{
		
		if(configFile!=null)
		{
	        try {
	            FileInputStream fis = new FileInputStream(configFile);
	            InputStreamReader isr = new InputStreamReader(fis, "GB2312");
	            BufferedReader br = new BufferedReader(isr); 
	            
	            String lineTxt = null;
	            String s[] = null;
	            boolean hasNewKey=false;	            
  	        	// Uses the same loop and format rules as readConfig; a read error ends the merge,
  	        	// but the lines gathered so far are still written below.
  	        	while(0 < DeviceState.slotCount){
	        		lineTxt=br.readLine();
	        		if(lineTxt==null||lineTxt.equals(""))
	        			break;
	        		lineTxt = lineTxt.replace("\r\n","");
	        		s = lineTxt.split(",");
	        		//新版本的配置文件，一旦出现就按新版本处理后续各行
	        		if(DeviceState.screenWidth == 1920 && s.length == 10)
	        			hasNewKey = true;
	        		
	        		if(!hasNewKey)
	        		{
	                    if(s!=null&&(s.length==5||s.length==6))
	                    {
	                        // The line is rebuilt from the array only when normalizeLine changed
	                        // it; otherwise the original text is kept.
	                        if(normalizeLine(s))
	                        {
	                    	   lineTxt="";
	        	          	   for(int j = 0; j<s.length; j++){
	        	        		  lineTxt+=s[j];
	        		          	  if(j != (s.length-1)){
	        		        	      lineTxt+=",";
	        	        	      }
	        		          }
	                        }
	                    }                      	
	                    if(s!=null&&(s.length==8||s.length==9))
	                    {
	                        if(normalizeLine(s))
	                        {
	                    	   lineTxt="";
	        	          	   for(int j = 0; j<s.length; j++){
	        	        		  lineTxt+=s[j];
	        		          	  if(j != (s.length-1)){
	        		        	      lineTxt+=",";
	        	        	      }
	        		          }
	                        }
	                    }  		        		
	        		}
	        		else
	        		{
	        	        if(s!=null&&(s.length==10)&&DeviceState.screenWidth == 1920&&Integer.valueOf(s[0]) == 1)
	        	        {
	        	          if(Integer.valueOf(s[1]) >= 240){ 
	            	         String[] s4=new String[9];
	         	             for(int si=0;si<9;si++)
	         	        		  s4[si] = s[si+1];
	         	             if(normalizeLine(s4))
	         	             {
	         	            	 // The leading 1 is put back in front of the nine shifted fields,
	         	            	 // so the rewritten line again has ten fields.
	         	            	 lineTxt=s[0]+",";
	         	            	 for(int j = 0; j<s4.length; j++){
				        	        lineTxt+=s4[j];
					          	    if(j != (s4.length-1)){
					          	    	lineTxt+=",";
				        	        }
					             }		         	            	 
	         	             }	           	        	  
	        	          }     	          	
	        	          else
	        	          {
				            String[] s2=new String[6];
				            for(int si=0;si<6;si++)
				        	   s2[si] = s[si+1];
				              if(normalizeLine(s2))
				              {
				            	  lineTxt=s[0]+",";
	         	            	  for(int j = 0; j<s2.length; j++){
	         	            		lineTxt+=s2[j];
	         	            		if(j != (s2.length-1)){
	         	            			lineTxt+=",";
	         	            		}
	         	            	  }		         	            	 
				              }
	        	          }
	        	        }       			
	        		}	        		
	        		configLines.add(lineTxt);
	        	}
  	        	br.close();	
  	        
	        } catch (Exception e) {
	                e.printStackTrace();
          }   
		}

		// Written into the app's cfg folder on external storage; if that folder does not exist,
		// createNewFile throws and the method returns false.
		File f=new File(Environment.getExternalStorageDirectory()+"/Android/data/com.android.motionelf/cfg/",fileName);
		// The old file is deleted even when nothing will be written, so an empty configLines
		// leaves no file at all.
		if(f.exists()){
			f.delete();
		}
	    boolean success = false;
        if (configLines != null && configLines.size() > 0) 
        {
            try {
           	 	FileOutputStream fos = null;
           	 	OutputStreamWriter osw = null;
                f.createNewFile();
        	 	fos = new FileOutputStream(f);
        	 	osw = new OutputStreamWriter(fos, "GB2312");
        	 	BufferedWriter bw=new BufferedWriter(osw);
        	 	
                String line = null;
                if (configLines != null && configLines.size() > 0) {
                    for (int i = 0; i < configLines.size(); i++) {
                    	line = (String) configLines.get(i);
                        bw.write(line);
                        bw.newLine();
                    }
                }
                
                bw.close();
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            success = false;
        }
        return success;
	}
	
    //检查原始数据对应的按钮是否被拖动过，拖动过就替换成最新的坐标方便保存
	public boolean normalizeLine(String []keys)
	{
		boolean success=false;
		switch(Integer.valueOf(keys[0]))
		{
		case 4:
			if(this.buttonA.dragged)
			{
			    keys[1] = String.valueOf(this.buttonA.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonA.rawY/DeviceState.screenHeight); 	
			    success=true;
			}
			break;
		case 5:
			if(this.buttonB.dragged)
			{
			    keys[1] = String.valueOf(this.buttonB.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonB.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 7:
			if(this.buttonX.dragged)
			{
			    keys[1] = String.valueOf(this.buttonX.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonX.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 8:
			if(this.buttonY.dragged)
			{
			    keys[1] = String.valueOf(this.buttonY.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonY.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 10:
			if(this.buttonL1.dragged)
			{
			    keys[1] = String.valueOf(this.buttonL1.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonL1.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 11:
			if(this.buttonR1.dragged)
			{
			    keys[1] = String.valueOf(this.buttonR1.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonR1.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 13:
			if(this.buttonR2.dragged)
			{
			    keys[1] = String.valueOf(this.buttonR2.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonR2.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 9:
			if(this.buttonStart.dragged)
			{
			    keys[1] = String.valueOf(this.buttonStart.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonStart.rawY/DeviceState.screenHeight);
			    success=true;
			}
			
			break;
        case 0:
			if(this.buttonUp.dragged)
			{
			    keys[1] = String.valueOf(this.buttonUp.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonUp.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
        case 1:
			if(this.buttonRight.dragged)
			{
			    keys[1] = String.valueOf(this.buttonRight.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonRight.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
        case 2:
			if(this.buttonDown.dragged)
			{
			    keys[1] = String.valueOf(this.buttonDown.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonDown.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 3:
			if(this.buttonLeft.dragged)
			{
			    keys[1] = String.valueOf(this.buttonLeft.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.buttonLeft.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;		
		case 240:
		case 242:
			if(this.leftJoyButton.dragged)
			{
			    keys[1] = String.valueOf(this.leftJoyButton.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.leftJoyButton.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;
		case 241:
		case 243:
			if(this.rightJoyButton.dragged)
			{
			    keys[1] = String.valueOf(this.rightJoyButton.rawX/DeviceState.screenWidth);
			    keys[2] = String.valueOf(this.rightJoyButton.rawY/DeviceState.screenHeight);
			    success=true;
			}
			break;	
		default:
			break;
		}
		return success;
	}
	
	// 显示切换按钮
	public void showToggleButton() {
		this.toggleView = View.inflate(this.context,
				R.layout.selfdefine_key_x9_btn, null);
		this.iconButton = ((ImageView) this.toggleView
				.findViewById(R.id.iv_button));
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT; 
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSPARENT;
		this.windowManager.addView(this.toggleView, params);
		this.iconButton.setOnClickListener(new OverlayCloseListener(this));
	}
	
	// 显示配置面板
	public void showPanel() {
		this.panel = View.inflate(this.context, R.layout.selfdefine_key_x9, null);
		
		buttonLayout=(RelativeLayout) this.panel.findViewById(R.id.selfdefine_buttons);
		hintText = (TextView) this.panel.findViewById(R.id.text);
		closeButton = ((ImageView) this.panel.findViewById(R.id.close));
		activeButton=((ImageView) this.panel.findViewById(R.id.active_cfg));
		cleanButton=((ImageView) this.panel.findViewById(R.id.clean_cfg));
		advancedButton=((ImageView) this.panel.findViewById(R.id.advanced_manager));
		
		buttonA=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_a)),4,buttonGuideHandler);
		buttonB=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_b)),5,buttonGuideHandler);
		buttonX=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_x)),7,buttonGuideHandler);
		buttonY=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_y)),8,buttonGuideHandler);
		buttonL1=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_l1)),10,buttonGuideHandler);
		buttonR1=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_r1)),11,buttonGuideHandler);
		buttonR2=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_r2)),13,buttonGuideHandler);
		buttonStart=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_start)),9,buttonGuideHandler);
		
		buttonUp=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_up)),0,buttonGuideHandler);
		buttonLeft=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_left)),3,buttonGuideHandler);
		buttonDown=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_down)),2,buttonGuideHandler);
		buttonRight=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_right)),1,buttonGuideHandler);
		
		leftJoyButton=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_ljoy)),16,buttonGuideHandler);
		rightJoyButton=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_rjoy)),17,buttonGuideHandler);    
		fpsButton=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_fps)),-1,fpsHintHandler);
        fpsButton.setOffset(-((ImageView) this.panel.findViewById(R.id.x9_fps)).getDrawable().getIntrinsicWidth()/2,-((ImageView) this.panel.findViewById(R.id.x9_fps)).getDrawable().getIntrinsicHeight()/2);
		mouseButton=new DraggableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_mouse)),-1,mouseHintHandler);
		mouseButton.setOffset(-((ImageView) this.panel.findViewById(R.id.x9_mouse)).getDrawable().getIntrinsicWidth()/2,-((ImageView) this.panel.findViewById(R.id.x9_mouse)).getDrawable().getIntrinsicHeight()/2);
		leftJoystick=new ZoomableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_left_js)),joystickHintHandler);
		rightJoystick=new ZoomableButton(this.context,((ImageView) this.panel.findViewById(R.id.x9_right_js)),joystickHintHandler);

		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT; 
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSPARENT;
		this.windowManager.addView(this.panel, params);		
	    setPanelVisible();
        closeButton.setOnClickListener(new ResetClickListener(this));
        activeButton.setOnClickListener(new ResetAllClickListener(this));
        cleanButton.setOnClickListener(new ClearConfigListener(this));
        advancedButton.setOnClickListener(new UnderConstructionListener(this));
	    hintText.setText("使用鼠标或者黑武士的X9功能，将上面的按键控件拖动到游戏画面的技能按键位置上，就能实现对应的手柄操控");
	}
	
	// 配置面板可见
	public void setPanelVisible() {
		this.visible = true;
		this.panel.setVisibility(View.VISIBLE);
	}
	
    //构建并保存当前游戏的配置文件
	public void buildConfig()
	{
        configLines.clear(); //必须每次都清空原来积累的数据
	    addButtonLine(this.buttonA);
	    addButtonLine(this.buttonB);
	    addButtonLine(this.buttonX);
	    addButtonLine(this.buttonY);
	    addButtonLine(this.buttonL1);
	    addButtonLine(this.buttonR1);
	    addButtonLine(this.buttonR2);
	    addButtonLine(this.buttonStart);
	    addButtonLine(this.buttonUp);
	    addButtonLine(this.buttonLeft);
	    addButtonLine(this.buttonDown);
	    addButtonLine(this.buttonRight);
	    addButtonLine(this.rightJoyButton);
	    addButtonLine(this.leftJoyButton);
	    String line="";
    	// fps and the right stick both produce index 243 (left is false), so on reload either one
    	// is routed to rightJoyButton.
    	if(fpsButton.dragged)
		{
    		// 先保存拖动的FPS，再保存摇杆，也就是优先保存fps拖动情况
    		line=buildJoystickLine(false, fpsButton.rawX, fpsButton.rawY, 0.3f, "fps");
    		configLines.add(line);
		}
    	else if(this.rightJoystick.pressed)
        {
    		line=buildJoystickLine(false, rightJoystick.touchX, rightJoystick.touchY, rightJoystick.radius/DeviceState.screenHeight, "joystick");
    		configLines.add(line);
        }

	    if(this.leftJoystick.pressed)
        {
    		line=buildJoystickLine(true, leftJoystick.touchX, leftJoystick.touchY, leftJoystick.radius/DeviceState.screenHeight, "joystick");
    		configLines.add(line);
        }
        //鼠标影响配置项
	    if(mouseButton.dragged)
	    {
	    	// The writer ends the line, so no newline here (an empty line would stop readConfig).
	    	configLines.add("231,1");
	    }
	    String rootPath="";
	    // The top app's package names the file; when the top app is this app itself, the collected
	    // lines are dropped and nothing is written.
	    String packageName=DeviceState.getTopPackage(this.context);
	    if(packageName.equals("com.game.motionelf"))
	    {
	    	configLines.clear();
	    }
	    else
	    {
	    	 rootPath=packageName;
	    	 // Saved as <package>.x9.cfg, the same name deleteConfigFile removes; if configFile is
	    	 // null, only the lines built above are written.
	    	 writeConfig(configFile,rootPath+".x9.cfg");
	    }
	}
	
	// 删除当前游戏的配置文件
	public void deleteConfigFile()
	{
		File f=new File(Environment.getExternalStorageDirectory()+"/Android/data/com.android.motionelf/cfg/",DeviceState.getTopPackage(this.context)+".x9.cfg");
		if(f.exists())
		{
			f.delete();
		}
	}
}
