/*
 * Signs a user in with a name and password and stores the resulting profile on the application
 * singleton. onCreate restores the last typed user name. The login button checks both fields and
 * calls login, which shows a progress dialog and posts the credentials. A reply that passes
 * HttpUtils.checkMsg and carries a user id yields a UserData, and the activity closes after a
 * short success message. Forgot-password and register both open AccountWebViewActivity, told apart
 * only by the "type" extra, and onResume and onPause report the page to Umeng analytics.
 */
package com.dalvolor.microclassroom.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.LoginData;
import com.dalvolor.microclassroom.model.UserData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	@Nullable
	@Bind(R.id.et_user)
	EditText etUser;
	@Nullable
	@Bind(R.id.et_password)
	EditText etPassword;
	@Bind(R.id.headerLayout)
	HeaderLayout mHeaderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// Prefills the field with the name saved at the last login attempt, which the login branch
		// below stores before checking it.
		String name = mAapplication.getInputUserName();
		etUser.setText(name);
		initView();
		initHead();
	}

	@OnClick({ R.id.tv_forget_password, R.id.btn_login })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_forget_password:
			Bundle bundle = new Bundle();
			bundle.putString("type", "forget_password");
			AppTools.toIntent(this, bundle, AccountWebViewActivity.class);

			break;

		case R.id.btn_login:
			String username = etUser.getText().toString();
			String password = etPassword.getText().toString();
			// Saved even when the fields turn out to be empty, so whatever was typed comes back on
			// the next visit.
			mAapplication.setInputUserName(username);
			// Both fields must be non-empty; otherwise a toast asks for them and no request is
			// sent.
			if (username != null && !username.equals("") && password != null
					&& !password.equals("")) {
				login(username, password);
			} else {
				ToastUtil.show(LoginActivity.this, "请填写用户名或密码！");
			}
			break;
		}

	}

	private void initView() {

	}

	private void initHead() {
		mHeaderLayout.showBackButton(R.mipmap.back_btn, null);
		mHeaderLayout.showTitle(R.string.login);

		mHeaderLayout.showRightButton(R.string.register,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("type", "register");
						AppTools.toIntent(LoginActivity.this, bundle,
								AccountWebViewActivity.class);
					}
				});

	}

	public static final MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");
	OkHttpClient client = new OkHttpClient();

	/**
	 * The progress dialog cannot be cancelled by the user, so it stays up until a callback below
	 * changes or cancels it.
	 */
	public void login(final String username, final String password) {

		final SweetAlertDialog pDialog = new SweetAlertDialog(this,
				SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		pDialog.setTitleText("正在登录...");
		pDialog.setCancelable(false);
		pDialog.show();

		String url = "http://jc.school.example/interface/index/app_key/APP_KEY_PLACEHOLDER/c/Models_Interface_Sign/m/iosLogin";

		// The credentials are sent as one JSON string under the form field "json", not as separate
		// form fields.
		JSONObject json = new JSONObject();
		try {
			json.put("user_name", username);
			json.put("pwd", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("json", json.toString());
		HttpUtils.post(LoginActivity.this, url, map, new MyStringCallback(
				LoginActivity.this) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {

					JSONObject retJson = new JSONObject(response);
					// checkMsg decides from the parsed reply whether to go on; only then is the
					// body parsed again by Gson into LoginData.
					if (HttpUtils.checkMsg(LoginActivity.this.ctx, retJson)) {
						LoginData ret = new Gson().fromJson(
								response.toString(),
								new TypeToken<LoginData>() {
								}.getType());
						if (ret != null && ret.getData() != null) {
							// A user id is the minimum for success; an answer without data, user
							// info or id is shown as a failed login like any other.
							if (ret.getData().getUser_info() != null
									&& ret.getData().getUser_info()
											.getUser_id() != null) {
								UserData mUser = new UserData();
								mUser.setUser_name(username);
								mUser.setUser_id(ret.getData().getUser_info()
										.getUser_id());
								mUser.setUser_realname(ret.getData()
										.getUser_info().getUser_realname());
								mUser.setSchool_name(ret.getData()
										.getUser_info().getSchool_name());
								// The user's call label comes from the data's role name, not from
								// the user info block.
								mUser.setUser_call(ret.getData().getRoleName());
								mUser.setUser_iamge_url(ret.getData()
										.getUser_info().getIcon());
								mUser.setLogin_state(true);
								// Stored on the application singleton so that the signed-in user
								// can be read from it.
								App.getsInstance().setUser(mUser);

								pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
								pDialog.setTitleText("登录成功");
								if (pDialog != null) {
									// Cancels the dialog and closes the activity 2000 ms later so
									// the success message stays visible meanwhile.
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pDialog.cancel();

											finish();
										}
									}, 2000);
								}
							} else {

								pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
								pDialog.setTitleText("登录失败");
							}

						} else {
							pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
							pDialog.setTitleText("登录失败");
						}
					} else {
						pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
						pDialog.setTitleText("登录失败");
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON is treated as a failed login.
					e.printStackTrace();
					pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					pDialog.setTitleText("登录失败");
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
				pDialog.setTitleText("登录失败");

			}

			@Override
			public void onAfter() {
				super.onAfter();
				if (pDialog != null) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							pDialog.cancel();
						}
					}, 2000);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page and session tracking come in pairs: onPageStart here is matched by onPageEnd with
		// the same name in onPause.
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

}
