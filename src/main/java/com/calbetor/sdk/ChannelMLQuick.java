/*
 * Connects a Unity game to a channel SDK on Android. It forwards activity lifecycle events to Sdk,
 * registers callback notifiers with Platform, and turns their results into
 * UnityPlayer.UnitySendMessage calls to GameManagerObject. init must run first: it sets the
 * singleton, the activity and the role record, and registers the notifiers before starting the
 * SDK. login is refused until the init notifier reports success. Payment is a round trip: pay
 * stores the request and asks Unity for an order id, Unity answers through setOrderId, and only
 * then is the order built and handed to Payment, using the shared roleInfo that getEventData
 * fills.
 */
package com.calbetor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calbetor.sdk.plugins.JsonParser;
import com.calbetor.tgsw.UnityPlayerActivity;
import com.cyygamexiaomi.Extend;
import com.cyygamexiaomi.Payment;
import com.cyygamexiaomi.Platform;
import com.cyygamexiaomi.Sdk;
import com.cyygamexiaomi.User;
import com.cyygamexiaomi.entity.GameRoleInfo;
import com.cyygamexiaomi.entity.OrderInfo;
import com.cyygamexiaomi.entity.UserInfo;
import com.cyygamexiaomi.notifier.ExitNotifier;
import com.cyygamexiaomi.notifier.InitNotifier;
import com.cyygamexiaomi.notifier.LoginNotifier;
import com.cyygamexiaomi.notifier.LogoutNotifier;
import com.cyygamexiaomi.notifier.PayNotifier;
import com.cyygamexiaomi.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMLQuick extends ChannelInstance{
	/**
	 * Set by init and returned by getInstance, so getInstance returns null until init has run.
	 */
	private static ChannelMLQuick mInstance;
	
	private String mCurrentRoleId = null;
	private String mCurrentServerId = null;
	
	public static final String LOG_TAG = "tgsw";
	public static final String LOCAL_ACTION = "com.calbetor.tgsw";
	/**
	 * Passed with mProductKey to Sdk.init and used nowhere else in this class.
	 */
	public static final String mProductCode = "YOUR_PRODUCT_CODE";
	private String mProductKey = "YOUR_PRODUCT_KEY";
	private Activity mActivity = null;
	private WaitingDialog mWaitingDialog;
	private String mUserName = null;
	private String mUserId = null;
	private String mLoginType = null;
	private String mUserServiceCode = null;
	private String mReturnJson = null;
	
	/**
	 * Order id received through setOrderId; each order built afterwards uses the latest non-blank
	 * value.
	 */
	private String mOrderId = null;
	/**
	 * JSON of the pending payment stored by pay; the pay success notifier only messages Unity
	 * while this is non-null.
	 */
	private JSONObject mCurrentPayInfo = null;
	/**
	 * Product id of the pending payment, sent to Unity on the order request and on pay success;
	 * each pay call overwrites it.
	 */
	private String mCurrentProductId = null;
	private boolean isAcceptPrva = false;
	/**
	 * Only ever assigned 0 in this class; getRealNameInfo sends it to Unity.
	 */
	private int mUnderAge = 0;

	/**
	 * Written only by the init notifier; login returns early while it is false.
	 */
	private boolean IsInitSucc = false;
	/**
	 * True after a successful account switch, until the next login call consumes it or a switch
	 * cancel or failure clears it.
	 */
	private boolean mIsSwitchAccount = false;
	private String mChannelId = null;
	private String mToken = null;
    /**
     * Last role creation time seen by getEventData; requestPayParams copies it into roleInfo when
     * non-empty.
     */
    private String mRoleCreateTime = null;
	/**
	 * Shared role record created in init. getEventData overwrites it completely, and each order
	 * partly updates it before paying.
	 */
	private GameRoleInfo roleInfo = null;

	public static ChannelMLQuick getInstance() {
		return mInstance;
	}

	@Override
	public void init(Context context) {
		super.init(context);
		QKDot.Instance().RecordDot("SDKInit");
		
		// The context must be an Activity, or this cast throws ClassCastException.
		mActivity = (Activity) context;		
		mInstance = this;
		roleInfo = new GameRoleInfo();
		BGGLog.getInstance().d("ChannelKorea init #1");
		
		Platform.getInstance().setIsLandScape(true);
		
		// Registering the notifiers before Sdk.init means an init result delivered during or after
		// that call already finds its notifier.
		initQkNotifiers();
		Sdk.getInstance().init(mActivity, mProductCode, mProductKey);
		BGGLog.getInstance().d("ChannelKorea init #2");

	}

	@Override
	public void onWindowFocusChanged() {
		super.onWindowFocusChanged();

	}
	
	/**
	 * Each lifecycle override calls super first and then forwards the same event to Sdk with the
	 * stored activity, so init must have set mActivity beforehand.
	 */
	@Override
	public void  onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Sdk.getInstance().onCreate(mActivity);

	}

	@Override
	public void  onStart() {
		super.onStart();
		
		Sdk.getInstance().onStart(mActivity);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		Sdk.getInstance().onRestart(mActivity);
		
	}

	@Override
	public void onPause() {
		super.onPause();

		Sdk.getInstance().onPause(mActivity);

	}

	@Override
	public void onResume() {
		super.onResume();

		Sdk.getInstance().onResume(mActivity);
	}

	@Override
	public void  onStop() {
		super.onStop();

		Sdk.getInstance().onStop(mActivity);

	}

	@Override
	public void onDestroyBeforeGame() {
		super.onDestroyBeforeGame();

	}

	/**
	 * The waiting dialog is torn down before super and before the SDK is destroyed.
	 */
	@Override
	public void onDestroyAfterGame() {
		Log.d(LOG_TAG, "onDestroy");
		if(mWaitingDialog != null){
			mWaitingDialog.destory();
		}
		super.onDestroyAfterGame();

		Sdk.getInstance().onDestroy(mActivity);


	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void  onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Sdk.getInstance().onNewIntent(intent);

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Sdk.getInstance().onActivityResult(mActivity,requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BGGLog.getInstance().d("OnBackPressed");
	}
	
	@Override
	protected void attachBaseContext(Context newBase){
		super.attachBaseContext(newBase);

	}

	/**
	 * 请求必要的权限，存储权限先弹窗说明
	 */
	public void requestPermission(final String permission) {
		// A permission whose name contains WRITE_EXTERNAL_STORAGE returns at once if already
		// granted; otherwise an explanation dialog appears and the request is sent only when the
		// positive button is tapped. The negative button does nothing. Every other permission is
		// requested immediately, and all requests use code 1001, which onRequestPermissionsResult
		// checks.
		if (permission.contains("WRITE_EXTERNAL_STORAGE")) {
			int result = ContextCompat.checkSelfPermission(mActivity, permission);
			if (result == PackageManager.PERMISSION_GRANTED) {
				return;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
						.setTitle("权限申请")
						.setMessage("请授予访问相册权限，才能存储图片。");
				builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PermmisionUtil.ApplyPermission(mActivity, permission, 1001);
						BGGLog.getInstance().d("### requestPermission:" + permission);
					}
				});
				builder.setNegativeButton("不允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		} else {
			PermmisionUtil.ApplyPermission(mActivity, permission, 1001);
			BGGLog.getInstance().d("### requestPermission:" + permission);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for any other request code return here, so neither Sdk nor super sees them.
		if (1001 != requestCode) {
			return;
		}
		// Reads grantResults by the same index, relying on both arrays having equal length.
		for (int i = 0; i < permissions.length; i++) {
			BGGLog.getInstance().d("### onRequestPermissionsResult  " + permissions[i] + "  " +
			        (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "PERMISSION_GRANTED" : "PERMISSION_DENIED"));
		}
		Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/************************************************************************/
	/* 登录、退出、切换账号 回调监听									*/
	/************************************************************************/
	
	public void logout() {
		BGGLog.getInstance().d("onRoleLogout #2");
		User.getInstance().logout(mActivity);
	}
	private void initQkNotifiers() {
		BGGLog.getInstance().d("InitSdk #1");

		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// This flag gates login, so a failed init leaves every later login call returning
				// early.
				IsInitSucc = true;
				BGGLog.getInstance().d("初始化成功");
			}
			
			@Override
			public void onFailed(String code, String msg) {
				IsInitSucc = false;
				BGGLog.getInstance().d("初始化失败");
			}
		});
		
		Platform.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfoEntity) {
				if (userInfoEntity == null) {
			            BGGLog.getInstance().d("userInfo ==null");
						return;
				}	
				BGGLog.getInstance().d("开始登陆");
				// The channelId extras entry wins; a null or empty value falls back to the channel
				// type. For example, with no extras entry and channel type 7, mChannelId becomes
				// "7".
				mChannelId =  Extend.getInstance().getExtrasConfig("channelId");
				if (mChannelId==null || mChannelId.isEmpty()){
                        mChannelId = getCurrChannel();
				}
				// mUserId gets the channel prefix, e.g. channel "7" and UID "u1" give "7_u1". The
				// map below still sends the bare UID as userId and sdkUserId, and takes
				// channelCode from getCurrChannel rather than mChannelId.
				mUserId = mChannelId+"_"+userInfoEntity.getUID();
				HashMap<String, String> loginMap = new HashMap<String, String>();
				loginMap.put("userId",userInfoEntity.getUID());
				loginMap.put("sdkUserId",userInfoEntity.getUID());
				loginMap.put("userName",userInfoEntity.getUserName());
				loginMap.put("sessionId",userInfoEntity.getToken());
				loginMap.put("channelCode",getCurrChannel());
				BGGLog.getInstance().d("登陆成功");
				String loginResultJson = JsonParser.simpleMapToJsonStr(loginMap);
				//调用CS；传入参数为json格式
                                UnityPlayer.UnitySendMessage("GameManagerObject", "SDKLoginSuccess", loginResultJson);
				Log.d("LOGTAG", loginResultJson);
			}
			
			@Override
			public void onCancel() {
                // Cancel sends SDKLoginFail with an empty argument, while failure sends
                // AndroidBackToLogin instead.
                UnityPlayer.UnitySendMessage("GameManagerObject", "SDKLoginFail", "");
                BGGLog.getInstance().d("取消登陆");
			}
			
			@Override
			public void onFailed(String error, String msg) {
				BGGLog.getInstance().d("登陆失败" + error);
				UnityPlayer.UnitySendMessage("GameManagerObject", "AndroidBackToLogin","");
			}
		});

		Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				BGGLog.getInstance().d("onRoleLogout #1");
				UnityPlayer.UnitySendMessage("GameManagerObject", "AndroidBackToLogin","");
				//回到登陆界面
			}

			@Override
			public void onFailed(String code, String loginout) {
				BGGLog.getInstance().d("注销失败");
			}
		});
		
		Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfoEntity) {
				if (userInfoEntity == null) {
					return;
				}
                // Unity is sent back to the login screen before the new account is cached. Its
                // next login call then replays the cached account through SDKLoginSuccess instead
                // of opening the SDK login.
                UnityPlayer.UnitySendMessage("GameManagerObject", "AndroidBackToLogin","");

				mIsSwitchAccount = true;
				BGGLog.getInstance().d("切换账号成功====");
				mChannelId =  Extend.getInstance().getExtrasConfig("channelId");
				if (mChannelId==null || mChannelId.isEmpty()){
					mChannelId = getCurrChannel();
				}
				// Unlike the login notifier, the UID is stored without the channel prefix, and
				// login sends it unchanged as both userId and sdkUserId.
				mUserId = userInfoEntity.getUID();
				mUserName = userInfoEntity.getUserName();
				mToken = userInfoEntity.getToken();
			}
			
			@Override
			public void onCancel() {
				// Cancel and failure both clear the flag, so the next login opens the SDK login
				// again.
				mIsSwitchAccount = false;
				BGGLog.getInstance().d("切换账号失败====");
			}
			
			@Override
			public void onFailed(String error, String msg) {
				mIsSwitchAccount = false;
				BGGLog.getInstance().d("取消切换账号====");
			}
		});
	
		Platform.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String cpOrderID, String skuId, String extInfo) {
				// Success hides the waiting dialog, shows a toast and reports the product id of
				// the most recent pay call. Failure and cancel below only log and toast, and they
				// send nothing to Unity.
				stopWaiting();
				showToastTips("支付成功");
				BGGLog.getInstance().d("支付成功====" + mCurrentProductId);
				if (mCurrentPayInfo != null) {
					UnityPlayer.UnitySendMessage("GameManagerObject", "OnPayCallBack",mCurrentProductId);
				}
			}
			
			@Override
			public void onFailed(String cpOrderID, String error, String msg) {
				BGGLog.getInstance().d("支付失败==" + error+"===cpOrderID====" + cpOrderID);
				showToastTips("支付失败：" + error);
			}

			@Override
			public void onCancel(String cpOrderID) {
				BGGLog.getInstance().d("支付取消====" + cpOrderID);
				showToastTips("支付取消");
			}

		});
		
		Platform.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				BGGLog.getInstance().d("ExitNotifier");
				// Finishing the activity and then calling System.exit(0) ends the whole process.
				mActivity.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String code, String exit) {

				BGGLog.getInstance().d("退出失败==" + code );
			}
		});
		BGGLog.getInstance().d("InitSdk #5");
	}

	public void RecordDot(String key) {
		QKDot.Instance().RecordDot(key);
	}
	
	/**
	 * Always returns null; the game learns the result only through Unity messages from here or
	 * from the login notifier.
	 */
	public String login() {
		BGGLog.getInstance().d("tgsw===start login");
		
		if ( !IsInitSucc ){
			BGGLog.getInstance().d("初始化失败");
			return null;
		}
		// Consumes the account cached by a switch. The flag is cleared first, so only one login
		// call replays it and later calls go to the SDK login. The keys are those of the login
		// notifier.
		if (mIsSwitchAccount) {
			mIsSwitchAccount = false;
			HashMap loginMap = new HashMap<String, String>();
			loginMap.put("userId",mUserId);
			loginMap.put("sdkUserId",mUserId);
			loginMap.put("userName",mUserName);
			loginMap.put("sessionId",mToken);
			loginMap.put("channelCode",getCurrChannel());
			BGGLog.getInstance().d("切换账号成功后 登陆成功");

			String loginSuccess = JsonParser.simpleMapToJsonStr(loginMap);
			UnityPlayer.UnitySendMessage("GameManagerObject", "SDKLoginSuccess", loginSuccess);
			return null;
		}
		// The SDK login is posted to the UI thread, so this method may be called from any thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BGGLog.getInstance().d("tgsw==login start");
				User.getInstance().login(mActivity);
				BGGLog.getInstance().d("tgsw==login end");
			}
		});
		return null;
	}

	public void exitGame() {
		// When the platform supplies its own exit dialog, Sdk.exit handles it and the exit
		// notifier ends the process. Otherwise Unity is asked to show its own exit box.
		if (Platform.getInstance().isShowExitDialog()) {
			BGGLog.getInstance().d("tgsw===exitGame.exit");
			Sdk.getInstance().exit(mActivity);
		}else{
			BGGLog.getInstance().d("tgsw===exitGame.ShowExitGameMsgBox");
			UnityPlayer.UnitySendMessage("GameManagerObject", "ShowExitGameMsgBox","");
		}
	}

	/**
	 * Malformed JSON or a missing productId is printed and dropped, and no order id request is
	 * sent. The whole object is kept because requestPayParams later needs its other keys.
	 */
	public String pay(String productInfos) {
		try {
			mCurrentPayInfo = new JSONObject(productInfos);
			mCurrentProductId = mCurrentPayInfo.getString("productId");
			requestOrderId();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the UI thread through cjPay. Every key read with getString or getInt is required,
	 * and a missing one throws, is caught below, and stops the payment; only leftYuanBao is
	 * optional.
	 */
	private void requestPayParams(JSONObject payData) {
		if (payData == null) {
			return;
		}
		String productId = "";
		String roleId = "";
		try {
			productId = payData.getString("productId");
			mCurrentProductId = productId;
			String productName = payData.getString("productName");
			int productCount = payData.getInt("productCount");
			int price = payData.getInt("price");
			String productDesc = payData.getString("productDesc");
			int roleLevel = payData.getInt("roleLevel");
			String vipLevel = payData.getString("vipLevel");
			String platformProductId = payData.getString("platformProductId");
			roleId = payData.getString("roleId");
			String roleName = payData.getString("roleName");
			String serverId = payData.getString("serverId");
			String serverName = payData.getString("serverName");
			String callBackUrl = payData.getString("callBackUrl");
			// Divides the integer price by 100, e.g. 600 gives 6.0, and the result is used both as
			// amount and as price.
			double spendYuanbao = price/100.0;
			String leftYuanBao = "";
			if (payData.has("leftYuanBao")) {
				leftYuanBao = payData.getString("leftYuanBao");
			}
			// Slash-joined tracking string, e.g. server "s1", role "r9" and product "p3" give
			// "s1/r9/p3".
			String extra = serverId + "/" + roleId+"/"+productId;
			// Non-empty order fields overwrite roleInfo, so the payment carries the role from the
			// order even without an earlier report; empty ones keep the reported values.
			if (!serverId.isEmpty()) {
				roleInfo.setServerID(serverId);
			}
			if (!serverName.isEmpty()) {
				roleInfo.setServerName(serverName);
			}
			if (!roleName.isEmpty()) {
				roleInfo.setGameRoleName(roleName);
			}
			if (!roleId.isEmpty()) {
				roleInfo.setGameRoleID(roleId);
			}
			// mRoleCreateTime is set only by getEventData, so before any role report that carries
			// it, it is still null and the role info keeps its value.
			if (mRoleCreateTime != null && !mRoleCreateTime.isEmpty()) {
				roleInfo.setRoleCreateTime(mRoleCreateTime);
			}
			if ((roleLevel + "") != "") {
				roleInfo.setGameUserLevel(roleLevel + "");
			}			
			if (!vipLevel.isEmpty()) {
				roleInfo.setVipLevel(vipLevel);
			}
			// Balance and party name are always overwritten: the balance becomes "" when
			// leftYuanBao is absent, and the party name is always emptied.
			roleInfo.setGameBalance(leftYuanBao);
			roleInfo.setPartyName("");

			OrderInfo order = new OrderInfo();
			// mOrderId is whatever setOrderId last stored before this order was posted.
			order.setCpOrderID(mOrderId);
			order.setGoodsName(productName);
			order.setCount(productCount);
			order.setAmount(spendYuanbao);
			order.setGoodsID(platformProductId);  //商品ID
			order.setGoodsDesc(productDesc);
			order.setPrice(spendYuanbao);  //原价

			//设置附加参数：服务器ID/角色ID/商品ID
			order.setExtrasParams(extra);
			// 设置本次下单的支付结果通知Url
			if(callBackUrl != null && callBackUrl.length() > 0){
				order.setCallbackUrl(callBackUrl);
				BGGLog.getInstance().d("callbackUrl:"+callBackUrl);
			}
		
			BGGLog.getInstance().d("tgsw====requestPayParams===order="+order +"==========roleInfo======="+roleInfo+"=====extra====="+extra);
			Payment.getInstance().pay(mActivity, order, roleInfo);
		
		} catch (Exception e) {
			e.printStackTrace();
			BGGLog.getInstance().d("productPay Excelption:" + e.getStackTrace());
		}
	}

	/**
	 * Asks Unity for an order id for mCurrentProductId, sent as a JSON map with one productId key;
	 * the flow resumes when setOrderId is called.
	 */
	public void requestOrderId() {
		BGGLog.getInstance().d("tgsw===requestOrderId");
		HashMap stateMap = new HashMap<String, String>();
		stateMap.put("productId",mCurrentProductId);

		UnityPlayer.UnitySendMessage("GameManagerObject", "OnRequestOrderId",JsonParser.simpleMapToJsonStr(stateMap));
	}

	private void requestTradeinfo() {

		BGGLog.getInstance().d("tgsw==requestTradeinfo===" + mCurrentProductId);
		if (mCurrentProductId != null) {
			try {
				HashMap stateMap = new HashMap<>();
				stateMap.put("productId",mCurrentProductId);
				UnityPlayer.UnitySendMessage("GameManagerObject", "IccGameGetTradeInfo",JsonParser.simpleMapToJsonStr(stateMap));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * A null or blank id, e.g. "  ", shows a retry toast and stops. Otherwise the id is stored and
	 * payment continues with mCurrentPayInfo; if no pay call stored one, cjPay returns without
	 * action.
	 */
	public void setOrderId(String orderId) {
		try {
			BGGLog.getInstance().d("tgsw=====setOrderId====="+orderId);

			if (orderId != null && orderId.trim().length() > 0) {
				mOrderId = orderId;
			} else {
				showToastTips("请求订单号失败，请重试");
				return;
			}

			requestPayParams();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestPayParams() {
		cjPay(mCurrentPayInfo);
	}

	/**
	 * The JSON reference is captured when posting, so a later pay call that replaces
	 * mCurrentPayInfo does not change an order already posted.
	 */
	private void cjPay(final JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}

		BGGLog.getInstance().d("Pay params1=" + jsonObject.toString());

		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				requestPayParams(jsonObject);
			}
		});
	}


	/**
	 * Can be called from any thread: the toast is posted to the UI thread and uses mContext from
	 * ChannelInstance. It only logs when mContext or tips is null.
	 */
	public void showToastTips(final String tips) {
		if (mActivity == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext != null && tips != null) {
					BGGLog.getInstance().d("mContext != null && tips != null==== + tips");
					Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
				} else {
					if (mContext == null) {
						BGGLog.getInstance().d("showToastTips mContext==null");
					}
					if (tips == null) {
						BGGLog.getInstance().d("showToastTips tips==null");
					}
				}
			}
		});
	}

	/**
	 * The dialog is created lazily on the UI thread and then reused, with the message and
	 * cancelable flag passed to each show.
	 */
	public void startWaiting(final String msg, final boolean bCancelable) {
		if (mActivity == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "startWaiting");
				if (mWaitingDialog == null) {
					mWaitingDialog = new WaitingDialog(mActivity);
				}
				mWaitingDialog.show(msg, bCancelable);
			}
		});
	}

	/**
	 * Unlike startWaiting, this hides the dialog on the caller's thread; it does nothing when
	 * startWaiting never ran.
	 */
	public void stopWaiting() {
		if (mWaitingDialog != null) {
			mWaitingDialog.hide();
		}
	}

	/**
	 * Converts the numeric channel type to a string, e.g. 7 becomes "7"; login maps use it as
	 * channelCode.
	 */
	public String getCurrChannel() {
		return Integer.toString(Extend.getInstance().getChannelType());
	}
	
	/**
	 * Parses a role report from Unity. Without a dataType key nothing changes. Otherwise every
	 * roleInfo field below is overwritten, and missing keys become "", except vipLevel and
	 * partyName, which default to "default".
	 */
	public void getEventData(String param){
		try {
			BGGLog.getInstance().d("tgsw===getEventData="+param);
			JSONObject data_json = new JSONObject( param);
			if (!data_json.has("dataType")) {
				return;
			}
			int dataType = data_json.getInt("dataType");
			String roleId = "";
			String roleName = "";
			String roleLevel = "";
			String serverID = "";
	        String serverName = "";
	        String vipLevel = "default";
	        String partyName = "default";
	        String roleCreateTime = "";
	        String leftYuanBao = "";
	        String rolePower = "";
			if (data_json.has("roleID")) {
				roleId = data_json.getString("roleID");
		     }
			 if (data_json.has("roleName")) {
				 roleName = data_json.getString("roleName");
		     }
			if (data_json.has("roleLevel")) {	
		        roleLevel = data_json.getString("roleLevel");
		    }
		    
			if (data_json.has("serverID")) {
		        serverID = data_json.getString("serverID");
		    }
		
		   if (data_json.has("serverName")) {
		        serverName = data_json.getString("serverName");
			}
		
		   if (data_json.has("vipLevel")) {
		        vipLevel = data_json.getString("vipLevel");
			} else {
				BGGLog.getInstance().d("Vip=====null====");
			}
		
		    if (data_json.has("partyName")) {
		        partyName = data_json.getString("partyName");
		    }
		    // mRoleCreateTime changes only when the key is present, so a report without it keeps
		    // the old value for orders, while roleInfo receives "" here.
		    if (data_json.has("roleCreateTime")) {
		        roleCreateTime = data_json.getString("roleCreateTime");
		        mRoleCreateTime = roleCreateTime;
		    }
		    if (data_json.has("leveluptime")) {
		        data_json.getString("leveluptime");
		    }
		    if (data_json.has("leftYuanBao")) {
		    	leftYuanBao = data_json.getString("leftYuanBao");
		    }

		    if (data_json.has("rolePower")) {
		    	rolePower = data_json.getString("rolePower");
		    }

			BGGLog.getInstance().d("tgsw===getEventData===角色上报1==roleId==="+roleId+"===="+roleCreateTime+"====="+dataType);
			
			roleInfo.setServerID(serverID);
			roleInfo.setServerName(serverName);
			roleInfo.setGameRoleName(roleName);
			roleInfo.setGameRoleID(roleId);
			roleInfo.setGameBalance(leftYuanBao);
			roleInfo.setVipLevel(vipLevel);
			roleInfo.setGameUserLevel(roleLevel);
			roleInfo.setPartyName(partyName);
			roleInfo.setRoleCreateTime(roleCreateTime);
			// These fields get fixed literals on every report instead of values from the JSON.
			roleInfo.setPartyId("1");
			roleInfo.setGameRoleGender("男");
			roleInfo.setGameRolePower(rolePower);
			roleInfo.setPartyRoleId("11");
			roleInfo.setPartyRoleName("bangzhu");
			roleInfo.setProfessionId("38");
			roleInfo.setProfession("fashi");
			roleInfo.setFriendlist("wu");
			BGGLog.getInstance().d("tgsw===getEventData===角色上报"+dataType+"===="+roleInfo);		
			// Types 2, 3 and 4 are reported to User, with 2 passing true and the others false. Any
			// other type still updates roleInfo, which later orders reuse, but sends no report.
			switch(dataType){
				case 2:
					User.getInstance().setGameRoleInfo(mActivity, roleInfo, true);
					break;
				case 3:
					User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);
					break;
				case 4:
					User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);
					break;
				default:
					break;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			BGGLog.getInstance().d(param+"   "+e.getMessage());
		}
	}
	
	
	
	/**
	 * This and the following public hooks accept calls and either only log a name or do nothing.
	 */
	public void TrackEventWithEventName(String eventName) {
		BGGLog.getInstance().d("TrackEventWithEventName ================="+eventName);
	}
	public void SendGameInfoLog(String info1, String info2) {
		
	}
	public void SDKGiftCodeExchange(String param1) {
		
	}

	public void resourceServerVisit(String serverName, String type){
		BGGLog.getInstance().d("resourceServerVisit");
	}

	public void appVersionCheck(String type){
		BGGLog.getInstance().d("appVersionCheck");
	}

	public void resourceLoading(String type){
		BGGLog.getInstance().d("resourceLoading");
	}

	public void resourceUpdateStart(String type){
		BGGLog.getInstance().d("resourceUpdateStart");
	}

	public void resourceUpdate(String type, String result){
		BGGLog.getInstance().d("resourceUpdateStart");
	}

	public void gameServerListed(String serverId, String serverName, String serverType){
		BGGLog.getInstance().d("gameServerListed");
	}

	public void gameServerLoggedin(String serverType){
		BGGLog.getInstance().d("gameServerLoggedin");
	}
	
	public void roleLoginRequested(String roleId, String roleName){
		BGGLog.getInstance().d("RoleLoginRequested");
	}

	public void joinUnion(){
		BGGLog.getInstance().d("joinUnion");
	}

	public void gameTaskMoveEvent(String taskName){
		BGGLog.getInstance().d("gameTaskMoveEvent:"+taskName);
	}
	
	public void getBindCheck() {
		BGGLog.getInstance().d("getBindCheck");
	}
	
	public void getPhoneAreaCode() {
		BGGLog.getInstance().d("getPhoneAreaCode");
	}
	
	public void getBindPhoneAccount(String account, String areaCode, String verifyCode) {
		BGGLog.getInstance().d("getBindPhoneAccount");
	}
	
	public void getVerifyCodeCheck(String phone, String areaCode) {
		BGGLog.getInstance().d("getVerifyCodeCheck");
	}
	
	
	public void ysdkStartLogin(int loginType) {
		
	}

	/**
	 * 实名信息，固定回传未成年标记0
	 */
	public void getRealNameInfo() {
		// Unity receives the value as the string "0" through onRequestRealNameInfo on every call.
		mUnderAge = 0;
		UnityPlayer.UnitySendMessage("GameManagerObject", "onRequestRealNameInfo",""+mUnderAge);
	}

	public void ShowQuestion() {
		BGGLog.getInstance().d("ShowQuestion");
	}

	public void InitProduct() {
		BGGLog.getInstance().d("InitProduct");
	}

	public void setFiveStarDialogListener(String title, String message) {
		BGGLog.getInstance().d("SetFiveStarDialogListener");
	}
	
	public void RequestRealNameInfo() {
		
		BGGLog.getInstance().d("RequestRealNameInfo");
	}
	
	public void closeHudTips() {
		BGGLog.getInstance().d("closeHudTips");
	}
	
	/**
	 * Returns the static flag held by UnityPlayerActivity; nothing in this class writes it.
	 */
	public boolean isFromOppoGameCenter() {
		return UnityPlayerActivity.mIsFromGameCenter;
	}

	/**
	 * The hooks from here to the end have empty bodies, so calls to them change no state and send
	 * no messages.
	 */
	public void setTradeInfo(String info){
	}

	public void onBeginPlay(){
	}

	public void onSaved(String key , String info, String device, String server, int chapter, int coins, int cash, String misc){
	}

	public void onSelectRole(String key){
	}

	public void onFinishLoaded(long time){
	}

	public void showSwitchAndBindDialog(){
	}

	public void AIHelpShowConversation(){
	}

	public void performFeature(String key){
	}

	public void RequestStoreReview(){
	}

	public void onChargeCallBack(String name , String info, int number, String device, double coins,
	                             String type, int cash){
	}

	public void onFirstPurchase(){
	}

	public void requestOppoVipInfo(){
	}

	public void vipLevelChange(String level){
	}

	public void showActivityTip(){
	}

	public void RequestBindPhone(){
	}

	public void launchOppoForum(){
	}

	public void launchVivoForum(){
	}

	public void SendGameProcess(int value){
	}

	/**
	 * The body is empty, so this class saves nothing into outState, and onRestoreInstanceState
	 * below restores nothing.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState){
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState){
	}
}
