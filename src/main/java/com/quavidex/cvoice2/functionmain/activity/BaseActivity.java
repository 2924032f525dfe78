/*
 * Shared base for the app's screens: onCreate inflates getLayoutId, restarts the app when a saved
 * state is restored, styles the status bar, binds views, and registers with EventBus, the
 * application's activity stack and a floating-window click receiver, all undone in onDestroy. Each
 * resume checks whether the floating-window service runs and, one second later, asks for overlay
 * permission or starts the service. A floating-window click reaches every live screen, but only
 * lastResumed calls startVoice, which requests microphone permission, starts recognition and may
 * open VoiceActivity. An ACTION_DOWN within 500 ms of the last accepted one is dropped.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.device.ui.AppUtils;
import app.voice.audio.VoicePlatformProxy;
import app.voice.audio.VoiceRecordManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.mainfragment.dialog.ConnectDeviceDialog;
import com.quavidex.cvoice2.functionmusic.activity.MusicDetailActivity;
import com.quavidex.cvoice2.functionvoice.activity.VoiceActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import floatwindow.quavidex.libfloatingwindow.FloatActionController;
import floatwindow.quavidex.libfloatingwindow.permission.FloatPermissionManager;
import floatwindow.quavidex.libfloatingwindow.service.FloatMonkService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Set to this in onCreate and cleared in onDestroy; the timer and permission callbacks use it
	 * as their context, and hideLoading only dismisses while it is non-null.
	 */
	public BaseActivity currentActivity;
	public Unbinder unbinder;
	public ProgressDialog loadingDialog;
	/**
	 * Once true, applyStatusBarStyle returns at once; on Android M and later it always ends true,
	 * so later icon-colour changes must go through updateStatusBarStyle.
	 */
	public boolean statusBarApplied;
	/**
	 * Starts at construction time, so a touch-down within 500 ms of the screen being created is
	 * already swallowed by dispatchTouchEvent.
	 */
	public long lastClickTime = System.currentTimeMillis();

	/**
	 * Layout resource given to setContentView before ButterKnife binds, so the bound view ids are
	 * looked up in this layout.
	 */
	public abstract int getLayoutId();

	public boolean isStatusBarStyled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		setContentView(getLayoutId());

		// 从保存的状态重建时，重新启动应用
		if(savedInstanceState !=null){
			// A restored state means Android recreated this screen; the launcher intent is started
			// in a fresh task, every tracked activity is finished and the process is killed, so
			// the app comes back from its entry screen instead of rebuilding this one.
			Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(
					getApplication().getPackageName());
			launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(launchIntentForPackage);
			CVoiceApplication.getInstance().finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		// 状态栏适配
		applyStatusBarStyle(isStatusBarStyled());

		//--软键盘适配，当软键盘显示时，界面不会被遮挡
		getWindow().setSoftInputMode(WindowManager.LayoutParams
				.SOFT_INPUT_ADJUST_PAN);

		// Binding follows setContentView because ButterKnife looks views up in the inflated
		// layout; the Unbinder is released first in onDestroy.
		unbinder = ButterKnife.bind(this);

		// EventBus rejects a subscriber with no @Subscribe method, which getEventBus provides; the
		// matching unregister is in onDestroy.
		EventBus.getDefault().register(this);

        //添加Activity到堆栈
        CVoiceApplication.getInstance().addActivity(this, getClass());
        // Each screen registers its own receiver, so one broadcast reaches every live screen;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        floatingReceiver = new FloatingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quavidex.ccvoice.onclick.floatingwindow");
        registerReceiver(floatingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		// False after onCreate and true after onDestroy, so callers can tell whether this screen
		// has been torn down.
		destroyed = false;
	}
	public FloatingReceiver floatingReceiver;
	/** The screen last in front; only it answers a floating-window click. */
	public static BaseActivity lastResumed;
	/**
	 * When false, onResume skips the floating-window service check, and the delayed timer callback
	 * does not start the service.
	 */
	public boolean floatWindowEnabled = true;

	@SuppressLint("NewApi")
	public void applyStatusBarStyle(boolean isLight) {
		// Guard so the window flags are set up only once per screen.
		if (statusBarApplied) return;
		statusBarApplied = false;
        // From M the window draws its own transparent status bar with content laid out beneath it,
        // and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR picks dark icons; the reflective vendor hooks are
        // then tried as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            statusBarApplied = true;
            setLightStatusBar(isLight);
            // setDarkStatusBarIcons returns -1 only when neither reflective hook worked; when one
            // did, the status bar is also made translucent.
            if(setDarkStatusBarIcons(this, isLight) != -1){
                statusBarApplied = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
		} else {
			// Below M the light-status-bar flag does not exist, so only the reflective hooks can
			// darken the icons.
			if(setDarkStatusBarIcons(this, isLight) != -1){
				statusBarApplied = true;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}
	}

	/**
	 * Skips the statusBarApplied guard, so it can switch icon colour after onCreate; it reapplies
	 * both the standard flag and the reflective hooks.
	 */
	public void updateStatusBarStyle(boolean isLight) {
		setLightStatusBar(isLight);
		setDarkStatusBarIcons(this, isLight);
	}

	public final void setLightStatusBar(boolean isLight) {
        int uiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		View decorView = getWindow().getDecorView();
		if (decorView != null) {
			int vis = decorView.getSystemUiVisibility();
			// Only the light-status-bar bit changes and other visibility bits stay, e.g.
			// LAYOUT_FULLSCREEN|LAYOUT_STABLE gains just the light bit when isLight is true and
			// loses nothing when it is false.
			vis = isLight ? vis | uiVisibility : vis & ~uiVisibility;
			decorView.setSystemUiVisibility(vis);
		}
	}

	/**
	 * 设置状态栏黑色字体图标，
	 * 适配MIUI和Flyme
	 *
	 * @return 1:MIUI 2:Flyme -1:失败
	 */
	public final int setDarkStatusBarIcons(Activity activity, boolean isBlack) {
		// The second hook runs only when the first one fails, so at most one of them applies and
		// the result tells which.
		int result = -1;
		if (MIUISetStatusBarLightMode(activity, isBlack))
			result = 1;
		else if (FlymeSetStatusBarLightMode(activity, isBlack))
			result = 2;
		return result;
	}

	/**
	 * Flyme 状态栏黑色字体
	 */
	private boolean FlymeSetStatusBarLightMode(Activity activity,
											   boolean isBlack) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				// Both are hidden members of WindowManager.LayoutParams read by reflection; when
				// they are absent getDeclaredField throws and the method returns false.
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The bit is read from a static field, hence the null receiver, and the flag word
				// from this window's LayoutParams instance.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (isBlack) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// Changes to lp take effect only once it is written back with setAttributes.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				// 非Flyme系统，忽略
			}
		}
		return result;
	}

	/**
	 * MIUI 状态栏黑色字体
	 */
	private boolean MIUISetStatusBarLightMode(Activity activity,
											  boolean isBlack) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {
			Class windowClazz = window.getClass();
			try {
				// A missing class, field or method throws into the catch block, leaving result
				// false so setDarkStatusBarIcons tries the next hook.
				Class miuiLayoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field darkFlag = miuiLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int dark = darkFlag.getInt(miuiLayoutParams);
				// setExtraFlags takes a value and a mask: (dark, dark) sets the dark bit, (0,
				// dark) clears only that bit.
				Method setExtraFlags = windowClazz.getMethod(
						"setExtraFlags", int.class, int.class);
				if (isBlack) {
					setExtraFlags.invoke(window, dark, dark);//状态栏透明且黑色字体
				} else {
					setExtraFlags.invoke(window, 0, dark);//清除黑色字体
				}
				result = true;
			} catch (Exception e) {
				// 非MIUI系统，忽略
			}
		}
		return result;
	}

	public boolean destroyed;

	/**
	 * 启动另一个Activity
	 * 记得在manifest中静态注册
	 */
	public void launchActivity(Context context, Class<?> clazz){
		// Starts from the given context rather than this screen; the target class must be declared
		// in the manifest.
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		// Teardown mirrors each registration made in onCreate and runs before super.onDestroy.
		unbinder.unbind();
		FloatPermissionManager.getInstance().dismiss();
		CVoiceApplication.getInstance().removeActivity(this);
		EventBus.getDefault().unregister(this);
        if (floatingReceiver != null){
            unregisterReceiver(floatingReceiver);
        }
		// The static field would otherwise keep a destroyed screen reachable and still answering
		// floating-window clicks.
		if (lastResumed == this) lastResumed = null;
		currentActivity = null;
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume calls are paired in onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Recorded before the service check so the click receiver treats this screen as the one in
		// front.
		lastResumed = this;
        if (floatWindowEnabled){
			boolean isFloatWindowService=false;
			String serviceName = FloatMonkService.class.getName();
			if (!TextUtils.isEmpty(serviceName)){
				ActivityManager myManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				// Scans up to 1000 running services and compares class names with
				// FloatMonkService; a match stops the scan and means the service needs no start.
				List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(1000);
				for (int i = 0; i < runningService.size(); i++) {
					Log.i("服务运行1：", runningService.get(i).service.getClassName().toString());
					if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
						isFloatWindowService=true;
						break;
					}
				}
			}
			AppUtils.log("isFloatWindowService=="+isFloatWindowService);
			if (!isFloatWindowService){
				// From M overlay permission is granted at runtime, so the check is delayed one
				// second and delivered on the main thread.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					//延时检查悬浮窗权限
					if (timerDisposable!=null){
						// Disposing the previous timer keeps repeated resumes from queuing several
						// checks.
						timerDisposable.dispose();
					}
					// AutoDispose ends the subscription at the lifecycle event matching this
					// resume, so leaving the screen before the second passes cancels the check.
					timerDisposable = Observable.timer(1,TimeUnit.SECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
							.subscribe(new Consumer<Long>() {
								@Override
								public void accept(Long aLong) throws Exception {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
										//检查权限
										if (!Settings.canDrawOverlays(currentActivity)){
											//显示悬浮窗权限窗口
											FloatPermissionManager.getInstance().showDialog(currentActivity);
										}
										else {
											// The flag is read again because it may have changed
											// during the one-second delay.
											if (floatWindowEnabled)
												FloatActionController.getInstance().startMonkServer(currentActivity);
										}
									}
								}
							});
				} else {
					//启动悬浮窗服务
					FloatActionController.getInstance().startMonkServer(this);
				}
			}
        }
	}

	/**
	 * 延时检查悬浮窗权限的任务，随页面生命周期自动取消
	 */
	public Disposable timerDisposable;

	/**
	 * 显示加载中的Loading
	 */
	public void showLoading() {
		// Dismissing any previous dialog first keeps loadingDialog referring to the only one
		// shown.
		hideLoading();
		loadingDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.loading_waiting), true);
	}

	/**
	 * 关闭加载中的Loading
	 */
	public void hideLoading() {
		// After onDestroy currentActivity is null, so a late call leaves the dialog untouched.
		if (loadingDialog != null && currentActivity != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Inner class so it can compare lastResumed with its own screen; the action must equal the one
	 * in the filter registered in onCreate.
	 */
	public class FloatingReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
            LogPrint.e("ACTION==" + action);
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("com.quavidex.ccvoice.onclick.floatingwindow")) {
					AppUtils.log("window onclick");
                    AppUtils.log("CVoiceApplication.getInstance().isRecording():" + CVoiceApplication.getInstance().isRecording());
                    // Only the screen last in front answers, so one click starts one recognition. A
                    // click while recording is already running is ignored.
                    if (lastResumed == BaseActivity.this && !CVoiceApplication.getInstance().isRecording()){
                        // Argument 1 asks startVoice to open VoiceActivity if it is not already on
                        // the stack.
                        startVoiceRecognition(1);
                    }
				}
			}
		}
	}

	/**
	 * 处理浮层点击事件
	 */
	@SuppressLint("CheckResult")
    public void startVoiceRecognition(int isStartActivity) {
        // A null text makes startVoice use microphone recognition rather than text recognition.
        startVoice(isStartActivity,null);
	}

	public void showConnectDeviceDialog() {
		ConnectDeviceDialog commentDialogFragment = new ConnectDeviceDialog();
		commentDialogFragment.showDialog(getSupportFragmentManager());
	}

	//===================================设置点击间隔时间，防止点击过快
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isFastDoubleClick = false;
		// Only ACTION_DOWN is filtered; move and up events of a swallowed gesture still reach
		// super. Example: downs at 1000, 1300 and 1600 ms are accepted, swallowed (300 ms gap) and
		// accepted (600 ms since 1000).
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			long lastEvent = lastClickTime;
			// A negative gap, as when the clock moves back, counts as a normal touch and resets
			// lastClickTime.
			if (now - lastEvent >= 0
					&& now - lastEvent <= 500) {
				isFastDoubleClick = true;
			} else {
				lastClickTime = now;
			}
		}
		// Returning true reports the event as handled without passing it to any view.
		return isFastDoubleClick ? isFastDoubleClick : super
				.dispatchTouchEvent(ev);
	}

	//------接收数据
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEventBus(EventBusMessage data) {

	}

	//--跳转到音乐详情
	public void openMusicDetail() {
		Intent musicDetail = new Intent(this, MusicDetailActivity.class);
		startActivity(musicDetail);
		// 通知浮层动画
		AppUtils.sendFloatAnimationBroadcast(this);
		//--页面切换动画
		overridePendingTransition(R.anim.ani_slide_to_top, 0);
	}

    /**
     * 启动语音，
	 * @param isStartActivity 0：不启动语音识别界面，1: 启动语音识别界面
     * @param text 直接通过文本交互
     */
    public void startVoice(int isStartActivity,String text){
		// When no recording runs, microphone permission is requested first; RxPermissions emits
		// one granted flag for the single permission.
		if(!CVoiceApplication.getInstance().isRecording()){
			new RxPermissions(this)
					.request(Manifest.permission.RECORD_AUDIO)
					.subscribe(new Consumer() {
						@Override
						public void accept(Object o) throws Exception {
							boolean granted = (boolean) o;
							if (granted) {
								// Empty or null text starts microphone recognition; any other text
								// is sent straight to text recognition.
								if (TextUtils.isEmpty(text)){
									VoiceRecordManager.getInstance().startRecognition();
								}else {
									VoicePlatformProxy.getInstance().textRecognize(text);
								}
								// The floating-window service is stopped once recognition starts;
								// a later onResume starts it again when it is not running.
								FloatActionController.getInstance().stopMonkServer(currentActivity);

                                Log.e("BaseActivity", "isStartActivity:" + isStartActivity);
								// containsActivity keeps a second VoiceActivity from opening when
								// one is already on the stack.
								if (isStartActivity == 1 && !CVoiceApplication.getInstance().containsActivity(VoiceActivity.class)){
                                    Log.e("BaseActivity", "VoiceActivity.startActivity:" + text);
                                    VoiceActivity.start(currentActivity,text);
						            overridePendingTransition(R.anim.ani_slide_to_top, 0);
								}

							} else {
								// A denied permission only shows a toast; recognition does not
								// start.
								Toast.makeText(currentActivity, R.string.activity_voice_norecordpermission, Toast.LENGTH_SHORT).show();
							}
						}
					});
		}else if (isStartActivity == 1 && !CVoiceApplication.getInstance().containsActivity(VoiceActivity.class)){
            // While recording already runs no new recognition starts; the voice screen is just
            // opened, without passing text.
            startActivity(new Intent(currentActivity, VoiceActivity.class));
            overridePendingTransition(R.anim.ani_slide_to_top, 0);
        }
    }
}
